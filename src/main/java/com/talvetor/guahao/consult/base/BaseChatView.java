/*
 * Base for chat message views that inflate their content once on construction and rebind it each
 * time an entity is set. Subclasses supply getView, which every constructor calls through init,
 * and bindViews, which setEntity calls with the view getView returned.
 */
package com.talvetor.guahao.consult.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public abstract class BaseChatView<E> extends LinearLayout {
    protected Context context;
    protected LayoutInflater inflater;
    protected E entity;
    protected boolean mine = false;
    private View contentView;

    public BaseChatView(Context context) {
        super(context);
        init(context);
    }

    public BaseChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("NewApi")
    public BaseChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public abstract View getView();

    public abstract void bindViews(View view);

    private void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // This runs inside the superclass constructor, before subclass constructors and field
        // initialisers, so getView may rely only on context and inflater, which are assigned just
        // above.
        contentView = getView();
        if (contentView != null) {
            addView(contentView);
        }
    }

    public E getEntity() {
        return entity;
    }

    /**
     * The entity and the mine flag are stored before binding so bindViews can read them; if
     * getView returned null, bindViews receives null.
     */
    public void setEntity(E entity, boolean isMine) {
        this.entity = entity;
        this.mine = isMine;
        bindViews(contentView);
    }

}
