/*
 * Finds the language row's title view by id, checks that it is a TextView and stores it in the
 * holder; unbind nulls that field and may run only once, since a second call throws
 * IllegalStateException.
 */
package com.welnevel.avitemplates.category.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnevel.avitemplates.R;

public class LanguageAdapter$ViewHolder_ViewBinding implements Unbinder {

    private LanguageAdapter.ViewHolder target;

    public LanguageAdapter$ViewHolder_ViewBinding(LanguageAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mILanguageTxtTitle = Utils.findRequiredViewAsType(source, R.id.iLanguage_txtLangTitle, "field 'mILanguageTxtTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        LanguageAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mILanguageTxtTitle = null;
    }
}
