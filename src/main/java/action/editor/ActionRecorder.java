/*
 * Records user gestures into a list of ActionBean objects through a floating record button and
 * hands that list to a RecordCallback. start() stores a fresh list and the callback, then
 * checkAndStart() either sends the user to the accessibility settings or shows the floating
 * window. Each tap on that window calls toggleRecording(), which flips the static
 * RecordSDK.isRecording flag. While recording, the listener from startRecording() turns every
 * RecordGroup into an ActionBean stamped with its capture time in the other field. On stop, those
 * stamps become per-action delays and the list goes to the callback; as a singleton, the class
 * shares this state across all callers.
 */
package action.editor;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvoro.intentsdklibrary.SDK.Action.RecordSDK;
import com.zy.click.App.MyApp;
import com.zy.click.App.MyJob;
import com.zy.click.Bean.SQL.ActionBean;
import com.zy.click.Bean.SQL.DetailBean;
import com.zy.click.R;

import app.script.core.callback.RecordCallback;
import app.floatview.FloatViewSwitch;
import app.floatwindow.FloatWindow;
import app.overlay.Config;
import app.overlay.service.AccessibilityController;
import app.util.CommonUtils;
import app.util.DialogUtils;
import app.util.FeedbackUtil;
import app.util.ToastUtils;
import ui.statusbar.model.NodeTarget;
import ui.statusbar.model.RecordGroup;

import java.util.ArrayList;
import java.util.List;

public class ActionRecorder {

    private static final String TAG = "RecordActionUtils";

    /**
     * The only instance; the private constructor keeps other classes from creating more.
     */
    private static final ActionRecorder INSTANCE = new ActionRecorder();

    private Thread worker;
    private boolean recording;

    /**
     * Captured actions in capture order. start() replaces this list and the record listener fills
     * it, so start() must run before toggleRecording().
     */
    private List<ActionBean> actions;
    /**
     * Receives false when the accessibility service is off, and true with the action list when
     * recording stops.
     */
    private RecordCallback callback;

    /**
     * Status label inside the floating window; it is null until showFloatView() runs, which is why
     * the record listener checks it.
     */
    private TextView statusText;

    public static ActionRecorder getInstance() {
        return INSTANCE;
    }


    /**
     * Needs callback to be set, as start() does. The false result goes out right after the dialog
     * is shown, not after the user's choice.
     */
    private void checkAndStart() {
	AccessibilityController controller = AccessibilityController.getInstance();
        // 检测权限并申请权限
        if(!controller.isServiceEnabled(MyApp.getContext())){
            DialogUtils.showXySureDialog(MyApp.getContext(), "温馨提示", MyApp.getContext().getString(R.string.optf),
                    true, true, "取消", "去开启", new DialogUtils.ChoiceCallback() {
                        @Override
                        public void onChoice(boolean yes) {
                            if (yes){
                                try {
                                    // FLAG_ACTIVITY_NEW_TASK is needed because the settings screen
                                    // is started from the application context rather than from an
                                    // activity.
                                    Intent accessibleIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                                    accessibleIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    MyApp.getContext().startActivity(accessibleIntent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, true);

            callback.onResult(false, null );

        }else{
            // toggleRecording() sets this static flag, so a start during a running session only
            // shows a warning and builds no new window.
            if (RecordSDK.isRecording) {
                ToastUtils.showWarning("已经中录制中");
            } else {
                showFloatView();
                FloatViewSwitch.setFloatRecordVisible(true);
            }
        }
    }

    private void showFloatView(){
        try {
            // Removes any window left under this tag before a new one is built with the same tag.
            FloatWindow.destroy("floatViewRecord");

            View view = View.inflate(MyApp.getContext(), R.layout.layout_float_record, null);
            FloatWindow.with(MyApp.getContext())
                    .setView(view)
                    .setTag("floatViewRecord")
                    .setMoveType(3)
                    .setDesktopShow(true)
                    .setMoveStyle(500, new AccelerateInterpolator())
                    .build();

            final ImageView recordingIcon = view.findViewById(R.id.id_recording);
            final ImageView unrecordIcon = view.findViewById(R.id.id_unrecord);
            // Kept in a field so that both the record listener and toggleRecording() can update
            // the label.
            statusText = view.findViewById(R.id.id_record_text);
            // A tap anywhere on the floating view starts or stops recording.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleRecording(recordingIcon, unrecordIcon);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void startRecording() {
        MyApp.getInstance().refreshScriptList(false);
        // Empties the current list so a session never carries actions over from an earlier one.
        actions.clear();
        // The listener runs once per captured gesture and appends one action for each RecordGroup.
        RecordSDK.getInstance().startRecord(MyApp.getContext(), new RecordSDK.RecordListener() {
            @Override
            public void onRecord(RecordGroup recordGroup) {


                ActionBean action = new ActionBean();
                action.setActionID( CommonUtils.generateId() );
                action.setDelay(0);
                action.setSortNum(0);
                action.setCreateTime( CommonUtils.getCurrentTime() );
                action.setAutoID( null );
                action.setEnable(true);

                action.setRemark("");
                action.setOther( "" );

                DetailBean detail = new DetailBean();
                // Copies the group's targets so the cases below can index them; a null or empty
                // item list leaves this list empty.
                ArrayList<NodeTarget> nodeTargetlist = new ArrayList<NodeTarget>();
                List<NodeTarget> itemlist = recordGroup.getItems();
                if( itemlist!=null && itemlist.size()>0 ){
                    for( NodeTarget t : recordGroup.getItems() ){
                        nodeTargetlist.add(t);
                    }
                }

                // A long click needs at least one target and a swipe needs at least two, or get()
                // throws IndexOutOfBoundsException. Key presses use no points, and any other type
                // leaves the action's name and type unset.
                switch (  recordGroup.getRecordType() ) {
                    case RECORD_LONGCLICK_XY:
                        action.setActionName("点击位置");
                        action.setActionType("a_click");
                        
                        detail.setDruation( recordGroup.getId() );
                        detail.setRepeat( 1 );
                        detail.setPointX0( nodeTargetlist.get(0).getX() );
                        detail.setPointY0( nodeTargetlist.get(0).getY() );

                        break;
                    case RECORD_SWIPE_XY:
                        action.setActionName("自由滑动");
                        action.setActionType("a_swipe");
                        
                        detail.setDruation( recordGroup.getId() );
                        detail.setRepeat( 1 );
                        detail.setPointX0( nodeTargetlist.get(0).getX() );
                        detail.setPointY0( nodeTargetlist.get(0).getY() );
                        detail.setPointX1( nodeTargetlist.get(1).getX() );
                        detail.setPointY1( nodeTargetlist.get(1).getY() );
                        break;
                    case RECORD_CLICK_KEY_BACK:
                        action.setActionName("返回");
                        action.setActionType("key_back");
                        
                        break;
                    case RECORD_CLICK_KEY_HOME:
                        action.setActionName("返回主页");
                        action.setActionType("key_home");
                        
                        break;
                    case RECORD_CLICK_KEY_RECENT:
                        action.setActionName("最近任务");
                        action.setActionType("key_recent");
                        
                        break;
                    default:
                        break;
                }

                // Overwrites the empty other value with the capture time in milliseconds as text;
                // toggleRecording() parses these values to work out the delays.
                action.setOther( System.currentTimeMillis() + "" );
                action.setDetailBean(detail);

                // Initialises the controller and sets Config.enabled again for every captured
                // action, not just once per session.
                AccessibilityController.getInstance().init( MyApp.getContext() );
                Config.enabled = true;

                // Each action is queued as a job as soon as it is captured, not only after
                // recording stops. This runs on the main thread, where the queue takes jobs only
                // in the background.
                MyApp.getInstance().getJobManager().addJobInBackground( new MyJob(action) );

                // The action is appended before the label update, so the count shown includes it,
                // for example 3 after the third capture.
                actions.add( action );
                if( statusText != null)
                    statusText.setText( "录制中("+actions.size()+")……" );


                
            }
        });
    }

    /**
     * Called from the floating view's click listener with its two icons. statusText must already
     * be set, as showFloatView() does before it adds the listener. The first tap starts a session
     * and the next one stops it and delivers the result.
     */
    public void toggleRecording(ImageView recordingIcon, ImageView unrecordIcon) {

        FeedbackUtil.vibrateTick( MyApp.getContext() );

        if (!RecordSDK.isRecording) {

            recordingIcon.setVisibility(View.VISIBLE);
            unrecordIcon.setVisibility(View.GONE);
            statusText.setText("录制中……");

            // Set before startRecording() so that checkAndStart() sees a session in progress.
            RecordSDK.isRecording = true;
            startRecording();
      
        } else {

            // Each action's delay becomes the gap to the next action's capture time. For example,
            // stamps 1000, 1600 and 2100 give delays of 600 and 500, and the last action gets a
            // fixed 1000. The parse relies on other holding the numeric text that onRecord writes.
            if( actions.size()>0 ){
                for (int i = 0; i < actions.size(); i++) {
                    if( i!=actions.size()-1  ){
                        ActionBean current = actions.get( i );
                        ActionBean next = actions.get( i + 1 );
                        long timeoffset =  Long.parseLong( next.getOther() ) -  Long.parseLong( current.getOther() ) ;
                        // The int cast keeps gaps exact up to Integer.MAX_VALUE milliseconds,
                        // about 24.8 days.
                        current.setDelay( (int)timeoffset );
                    } else {
                        ActionBean last = actions.get( i );
                        last.setDelay( 1000 );
                    }
                }
            }

            // Drops the final captured action after the delays are set, so the example above
            // leaves two actions with delays 600 and 500. An empty list stays as it is.
            int len = actions.size();
            if( len>0 ){
                actions.remove(  len -1  );
            }

            RecordSDK.getInstance().stopRecord();
            // The replays set Config.enabled; with the recording stopped nothing runs.
            Config.enabled = false;

            recordingIcon.setVisibility(View.GONE);
            unrecordIcon.setVisibility(View.VISIBLE);
            statusText.setText("点击开始录制");

            FloatViewSwitch.setFloatRecordVisible( false );
            // The callback receives the list held in the actions field itself, not a copy. A later
            // start() points the field at a new list, so it does not clear what the callback
            // received.
            callback.onResult( true, actions );
        }

    }


    private ActionRecorder() {
    }

    /**
     * Each call starts from an empty list and replaces the stored callback, so only the latest
     * caller is told the result.
     */
    public void start( RecordCallback callback) {
        actions = new ArrayList();
        this.callback = callback;
        checkAndStart();
    }

}
