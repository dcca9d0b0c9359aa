/*
 * Looks up the two views of a category row by id, checks each one's class and stores them in the
 * holder's fields; unbind later clears both fields, and it works once, since a second call throws.
 */
package com.welnevel.avitemplates.category.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnevel.avitemplates.R;

public class CategoryAdapter$ViewHolder_ViewBinding implements Unbinder {

    private CategoryAdapter.ViewHolder target;

    public CategoryAdapter$ViewHolder_ViewBinding(CategoryAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mICategoryIvCategoryLogo = Utils.findRequiredViewAsType(source, R.id.iCategory_ivCategoryLogo, "field 'mICategoryIvCategoryLogo'", ImageView.class);
        target.mICategoryTxtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.iCategory_txtCategoryTitle, "field 'mICategoryTxtCategoryTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        CategoryAdapter.ViewHolder target = this.target;
        // Reading the field into a local and nulling it first makes unbind one-shot: a repeated
        // call finds null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mICategoryIvCategoryLogo = null;
        target.mICategoryTxtCategoryTitle = null;
    }
}
