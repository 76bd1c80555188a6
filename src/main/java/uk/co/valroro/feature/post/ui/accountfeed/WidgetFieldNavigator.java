/*
 * Implements MemberFieldsNavigation by passing each clicked custom field to
 * MemberFieldsRowKt.ignoreCustomField and doing nothing else.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField;

public final class WidgetFieldNavigator implements MemberFieldsNavigation {
    @Override
    public final void onCustomFieldClicked(WidgetCustomField customField) {
        MemberFieldsRowKt.ignoreCustomField(customField);
    }
}
