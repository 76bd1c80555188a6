/*
 * Holds four untyped values and serves as the subscribe body of either an RxJava Observable or a
 * Single. As an Observable source it always starts an S3 batch upload that reports to the emitter.
 * As a Single source, kind chooses between loading media browser children and a PubNub here-now
 * request. Each path casts the fields back to the types it needs, so the constructor's argument
 * order must match the path that will run.
 */
package uk.co.valroro.feature.folder.ui.player;

import android.os.Bundle;

import androidx.media3.session.MediaBrowser;

import com.amazonaws.services.s3.AmazonS3Client;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import uk.co.valroro.feature.upload.data.NetworkBatchFileUpload;
import uk.co.valroro.feature.upload.data.S3UploadParametersDto;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;
import uk.co.valroro.lib.pubnub.PubNubClientImpl;
import uk.co.valroro.lib.pubnub.PubNubContext;

public final class FolderSubscribeAction  implements SingleOnSubscribe, ObservableOnSubscribe {
    public final int kind;
/**
 * The field names fit the upload path, but the other paths reuse the same slots. For example, kind
 * 0 stores the Bundle in source and the MediaBrowserController in status.
 */
public FolderSubscribeAction(Object source, Object parameters, Object client, Object status, int kind) {
        this.kind = kind;
        this.source = source;
        this.parameters = parameters;
        this.client = client;
        this.status = status;
    }
    public final Object source;
    public final Object parameters;
    public final Object client;
    public final Object status;
        /**
         * kind is ignored here: every Observable subscription casts source to
         * NetworkBatchFileUpload. A FileNotFoundException thrown out of subscribe is caught by
         * RxJava's create operator and delivered to the subscriber as an error.
         */
        @Override
    public void subscribe(ObservableEmitter emitter) throws FileNotFoundException {
        
        ((NetworkBatchFileUpload) this.source).performUpload(
            (S3UploadParametersDto) this.parameters,
            (AmazonS3Client) this.client,
            (UploadFileStatus) this.status,
            emitter
        );
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        // Kind 0 expects, in order, a Bundle, a MediaBrowser, a String and a
        // MediaBrowserController. Any other kind expects a PubNubContext, an ArrayList, a List and
        // a LinkedHashMap.
        switch (this.kind) {
            case 0:
                ((MediaBrowserController) this.status).loadChildren(
            (Bundle) this.source,
            (MediaBrowser) this.parameters,
            (String) this.client,
            emitter
        );
                return;
            default:
                
        PubNubClientImpl.startHereNowWithEmitter(
            (PubNubContext) this.source,
            (ArrayList) this.parameters,
            (List) this.client,
            (LinkedHashMap) this.status,
            emitter
        );
            }
    }
}
