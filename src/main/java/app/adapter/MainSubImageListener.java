package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import d.c.a.n.a_2;
import d.c.a.n.u.r;
import d.c.a.r.e_2;
import d.c.a.r.j.h_2;

/**
 * Hides the holder's spinner when the load ends, through either callback. The adapter argument is
 * not kept.
 */
public class MainSubImageListener implements e_2<Drawable> {
    public final MainSubAdapter.MainSubHolder holder;

    public MainSubImageListener(MainSubAdapter adapter,
                         MainSubAdapter.MainSubHolder holder) {
        this.holder = holder;
    }

    /**
     * Both callbacks only hide the spinner and return false.
     */
    @Override
    public boolean b(r e, Object model, h_2<Drawable> target, boolean isFirstResource) {
        this.holder.progress.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(Drawable resource, Object model, h_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
        this.holder.progress.setVisibility(View.GONE);
        return false;
    }
}
