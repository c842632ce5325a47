package com.zy.click.App;

import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.zy.click.Bean.SQL.ActionBean;

import action.editor.DoActionUtils;
import d.b.a.a.p;
import d.b.a.a.r;

/**
 * Job that performs one stored ActionBean through DoActionUtils when the queue runs it.
 */
public class MyJob extends Job {
    public String TAG="Myjob";
    public ActionBean mActionBean;

    public MyJob(ActionBean mActionBean) {
        super(new p(1));
        this.mActionBean = mActionBean;
    }

    @Override
    public void onAdded() {

    }

    /**
     * Nothing here catches failures from doAction, so they propagate to the job queue.
     */
    @Override
    public void onRun() throws Throwable {
        mActionBean.getActionName();
            //执行动作
        DoActionUtils.doAction(mActionBean);

    }


    @Override
    public r shouldReRunOnThrowable(Throwable Throwable, int runCount, int maxRunCount) {
        return null;
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable Throwable) {

    }

}
