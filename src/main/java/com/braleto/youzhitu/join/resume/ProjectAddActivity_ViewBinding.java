/*
 * Connects ProjectAddActivity's @BindView fields and @OnClick methods to the views of its layout
 * for ButterKnife. The constructor looks up each required view, assigns the TextView fields, and
 * attaches a debouncing click listener to each clickable view that calls the matching activity
 * method. It keeps those clickable views in fields so unbind can detach their listeners. unbind
 * clears every field it set and can run only once.
 */
package com.braleto.youzhitu.join.resume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleto.youzhitu.R;

public class ProjectAddActivity_ViewBinding<T extends ProjectAddActivity> implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Views holding click listeners, kept only so unbind can remove those listeners again.
     */
    private View view2131297058;
    private View view2131296990;
    private View view2131296814;
    private View view2131296847;
    private View view2131296791;
    private View view2131296325;

    @UiThread
    public ProjectAddActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
        // TextView, so layout changes must keep these ids and types.
        target.topTvTitle = Utils.findRequiredViewAsType(source, R.id.top_tv_title, "field 'topTvTitle'", TextView.class);
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        // tv_duty is both a bound field and a click target, so it is looked up once, cast for the
        // field and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.tv_duty, "field 'tvDuty' and method 'onClickDutie'");
        target.tvDuty = Utils.castView(view, R.id.tv_duty, "field 'tvDuty'", TextView.class);
        view2131297058 = view;
        // DebouncingOnClickListener drops a further click that arrives before the main thread runs
        // the reset it schedules, so a double tap cannot, for example, open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDutie();
            }
        });
        // The local view variable is reused for each remaining click target.
        view = Utils.findRequiredView(source, R.id.top_ib_return, "method 'onClickBack'");
        view2131296990 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_project_name, "method 'onClickName'");
        view2131296814 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickName();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onClickStartTime'");
        view2131296847 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickStartTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onClickEndTime'");
        view2131296791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEndTime();
            }
        });
        // The submit button has no field in the activity, so it is bound only for its click
        // method.
        view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClickSubmit'");
        view2131296325 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSubmit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws rather than passing silently, because every field it would clear is
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.topTvTitle = null;
        target.tvProjectName = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvDuty = null;

        // Removing each listener drops the views' reference to the activity held by the anonymous
        // listeners.
        view2131297058.setOnClickListener(null);
        view2131297058 = null;
        view2131296990.setOnClickListener(null);
        view2131296990 = null;
        view2131296814.setOnClickListener(null);
        view2131296814 = null;
        view2131296847.setOnClickListener(null);
        view2131296847 = null;
        view2131296791.setOnClickListener(null);
        view2131296791 = null;
        view2131296325.setOnClickListener(null);
        view2131296325 = null;

        this.target = null;
    }
}
