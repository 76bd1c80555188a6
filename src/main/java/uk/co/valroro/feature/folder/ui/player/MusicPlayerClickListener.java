/*
 * One View.OnClickListener class serves seven music player controls. Each instance carries a
 * MusicPlayerPresenter and a kind. A click passes the presenter and the clicked view to the
 * matching static handler on MusicPlayerPresenter.
 */
package uk.co.valroro.feature.folder.ui.player;

import android.view.View;

public final class MusicPlayerClickListener  implements View.OnClickListener {
    public final int kind;
public MusicPlayerClickListener(MusicPlayerPresenter musicPlayerPresenter, int kind) {
        this.kind = kind;
        this.presenter = musicPlayerPresenter;
    }
    public final MusicPlayerPresenter presenter;
        @Override
    public final void onClick(View view) {
        // Kinds 0 through 5 map to the first through sixth control handlers. Kind 6 and any other
        // value, such as 9 or -1, run the seventh handler.
        switch (this.kind) {
            case 0:
                MusicPlayerPresenter.onFirstControlClick(this.presenter, view);
                
                break;
            case 1:
                MusicPlayerPresenter.onSecondControlClick(this.presenter, view);
                
                break;
            case 2:
                MusicPlayerPresenter.onThirdControlClick(this.presenter, view);
                
                break;
            case 3:
                MusicPlayerPresenter.onFourthControlClick(this.presenter, view);
                
                break;
            case 4:
                MusicPlayerPresenter.onFifthControlClick(this.presenter, view);
                
                break;
            case 5:
                MusicPlayerPresenter.onSixthControlClick(this.presenter, view);
                
                break;
            default:
                
        MusicPlayerPresenter.onSeventhControlClick(
            this.presenter,
            view
        );
            }
    }
}
