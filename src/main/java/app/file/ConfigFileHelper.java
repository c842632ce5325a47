/*
 * Lets the user import and export backup files of AutoBean records. Both public methods first ask
 * PermissionUtil.sd for storage access and report a missing-storage-permission message if it is
 * refused. Otherwise they store a one-shot callback in a static field and open a picker activity.
 * When that callback later receives a path, import parses the file and adds the records to the
 * database, and export writes the given text into the chosen folder. The caller's
 * OperationCallback receives the final outcome in every branch.
 */
package app.file;

import android.content.Context;
import android.content.Intent;

import com.zy.click.App.MyApp;
import com.zy.click.BackUpSDK.ReadAtFileActivity;
import com.zy.click.BackUpSDK.ReadFolderActivity;
import com.zy.click.Bean.SQL.AutoBean;
import com.zy.click.Bean.SQL.AutoBeanSqlUtil;

import app.callback.OperationCallback;
import app.util.FileCodec;
import app.util.PermissionUtil;
import app.util.JsonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ConfigFileHelper {
    /**
     * Created eagerly and reached only through getInstance, since the constructor is private.
     */
    private final static ConfigFileHelper instance = new ConfigFileHelper();
    /**
     * Set by exportToFile just before the folder picker opens; this field is the only reference to
     * that callback, and a second export started before the first completes replaces it.
     */
    public static SaveCallback saveCallback;
    /**
     * Set by importAutoBeans just before the file picker opens; like saveCallback, it holds only
     * the most recent request.
     */
    public static ImportCallback importCallback;

    public interface ImportCallback {
        void onComplete(boolean result, String message);

    }

    public interface SaveCallback {
        void onComplete(boolean result, String message);

    }

    public static ConfigFileHelper getInstance() {
        return instance;
    }

    private ConfigFileHelper() {

    }

    /**
     * @param context  the context used to open the file picker
     * @param callback the result,if true,you may refresh the auto lists
     */
    public void importAutoBeans(final Context context, final OperationCallback callback) {
        PermissionUtil.sd(new OperationCallback() {

            @Override
            public void onComplete(boolean result, String message) {
                if (result) {
                    // On success the message is taken as the path of the chosen file, which is
                    // read whole and decoded as a JSON array of AutoBean.
                    importCallback = new ImportCallback() {
                        @Override
                        public void onComplete(boolean result, String message) {
                            if (result) {
                                ArrayList<AutoBean> autoBeans = new JsonUtil()
                                        .fromJsonList(FileCodec.readFileContent(new File(message)), AutoBean.class);
                                // A file that does not parse as a list gives null. Nothing is
                                // added, and the caller is told false.
                                if (null != autoBeans) {
                                    // Parsed records go to the database before the caller is told
                                    // true, so a caller that refreshes its list on true sees them.
                                    AutoBeanSqlUtil.getInstance().addList(autoBeans);

                                }
                                if (null != callback) {
                                    callback.onComplete(null != autoBeans, "");
                                }
                            } else {
                                if (null != callback) {
                                    callback.onComplete(false, "");
                                }

                            }
                        }
                    };
                    Intent intent = new Intent(context, ReadAtFileActivity.class);
                    // The application context is not an Activity, and starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK or Android throws.
                    if (context instanceof MyApp) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } else {
                    if (callback != null) {
                        callback.onComplete(false, "缺少存储权限");
                    }
                }
            }
        });

    }

    public void exportToFile(final Context context, final String fileName, final String content, final OperationCallback callback) {
        PermissionUtil.sd(new OperationCallback() {

            @Override
            public void onComplete(boolean result, String message) {
                if (result) {
                    saveCallback = new SaveCallback() {
                        @Override
                        public void onComplete(boolean result, String message) {
                            if (result) {
                                try {

                                    // The message is the chosen folder and fileName is joined
                                    // under it; for example "/sdcard/Backup" and "autos.json" give
                                    // "/sdcard/Backup/autos.json".
                                    File newFile = new File(message, fileName);
                                    // The result of mkdirs is not checked. An existing file is
                                    // reused, and writeFile then replaces its whole content.
                                    if (!newFile.exists()) {
                                        new File(newFile.getParent()).mkdirs();
                                        newFile.createNewFile();
                                    }
                                    // A failing createNewFile or write reaches the catch below.
                                    writeFile(newFile, content);
                                    if (null != callback) {
                                        callback.onComplete(true, "保存成功！");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (null != callback) {
                                        callback.onComplete(false, "保存失败");
                                    }
                                }
                            } else {
                                if (null != callback) {
                                    callback.onComplete(false, "保存失败");
                                }

                            }
                        }
                    };
                    Intent intent = new Intent(context, ReadFolderActivity.class);
                    if (context instanceof MyApp) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);

                } else {
                    if (callback != null) {
                        callback.onComplete(false, "缺少存储权限");
                    }

                }
            }
        });
    }

    /**
     * Opens the file without append mode, so it truncates any old content, and writes the text in
     * the platform default charset. The stream is closed by try-with-resources, and any failure is
     * printed and rethrown so that exportToFile reports it.
     */
    public static void writeFile(File file, String content) throws IOException {
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }


}
