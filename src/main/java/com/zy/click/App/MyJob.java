/*
 * Wraps one ActionBean as a job for the birbit job queue. When the queue runs the job, onRun hands
 * the stored bean to DoActionUtils.doAction.
 */
package com.zy.click.App;

import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.zy.click.Bean.SQL.ActionBean;

import action.editor.DoActionUtils;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

public class MyJob extends Job {
    public String TAG="Myjob";
    public ActionBean mActionBean;

    public MyJob(ActionBean mActionBean) {
        // Params(1) sets the job's priority to 1, and no other Params options are applied here.
        super(new Params(1));
        this.mActionBean = mActionBean;
    }

    @Override
    public void onAdded() {

    }

    /**
     * Nothing here catches failures from doAction, so they propagate to the job queue, which
     * cancels the job (see shouldReRunOnThrowable).
     */
    @Override
    public void onRun() throws Throwable {
        mActionBean.getActionName();
            //执行动作
        DoActionUtils.doAction(mActionBean);

    }


    /**
     * Every throwable from onRun leads to cancellation, so the job is never retried, whatever
     * runCount and maxRunCount are.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

}
