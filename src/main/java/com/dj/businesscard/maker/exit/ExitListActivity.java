/*
 * Shows an exit screen that asks whether to leave, with a list of other apps fetched from a server
 * as JSON below it. onCreate makes the window fullscreen and calls setupViews, which binds the
 * views and, when a network is present, starts LoadAppsTask. The task fills the shared apps list
 * on a background thread and posts a message to handler. On the main thread the handler then
 * either sets an AppListAdapter on the list or shows the no-apps text. The exit button and the
 * back key end the whole process, while the cancel button returns to StartActivity.
 */
package com.dj.businesscard.maker.exit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dj.businesscard.maker.R;
import com.dj.businesscard.maker.StartActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExitListActivity extends AppCompatActivity {

    String logTag = "ExitListActivity";

    String exitUrl = "http://moreapps.example/exit/applist.php";

    Context activity;
    ListView appList;
    TextView moreAppsText;
    ImageView exitImage, cancelImage;
    public static Typeface typeface;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions displayOptions;
    ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
    AppListAdapter adapter;

    /**
     * Each load creates a new task because an AsyncTask instance can be executed only once.
     */
    ExitListActivity.LoadAppsTask loadTask;
    AppInfo currentApp;
    TextView noAppsText;

    /**
     * Called from onCreate after the window features are requested, since requestWindowFeature
     * must come before setContentView.
     */
    private void setupViews() {
        try {

            setContentView(R.layout.exit_layout);

            activity = ExitListActivity.this;

            // init runs again here with the application context; ImageLoader is a process-wide
            // singleton that AppListAdapter also initialises.
            ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(getApplicationContext());
            imageLoader.init(configuration);

            this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.exit_sample_loading)
                    .showImageForEmptyUri(R.drawable.exit_sample_loading).showImageOnFail(R.drawable.exit_sample_loading)
                    .resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();

            typeface = Typeface.createFromAsset(this.getAssets(),
                    "ROBOTO-MEDIUM.TTF");

            moreAppsText = (TextView) findViewById(R.id.app_exit_txt_more_apps);
            exitImage = (ImageView) findViewById(R.id.app_img_exit);
            cancelImage = (ImageView) findViewById(R.id.app_exit_img_cancel);
            appList = (ListView) findViewById(R.id.app_exit_applist);
            noAppsText = (TextView) findViewById(R.id.app_exit_txt_no_apps);

            // The no-apps text stays hidden until a load reports an empty or failed result.
            noAppsText.setVisibility(View.GONE);

            //more app txt
            moreAppsText.setTypeface(typeface);
            moreAppsText.setText("Do you want to Exit?");

            //no app txt
            noAppsText.setTypeface(typeface);
            noAppsText.setText("No more apps by Developer");

            // check for internet connection , if exist or not
            if (!isNetworkAvailable()) {

                Toast.makeText(getApplicationContext(),
                        "Please Make sure Internet Connection",
                        Toast.LENGTH_LONG).show();

            } else {

                loadTask = new ExitListActivity.LoadAppsTask();
                loadTask.execute();

            }

            exitImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    exitApp();
                }
            });

            cancelImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Cancel opens StartActivity, finishes this screen, and applies a slide
                    // transition to that switch.
                    Intent i = new Intent(getApplicationContext(),
                            StartActivity.class);
                    startActivity(i);
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Results reach the UI through handler messages sent from the background thread, not through
     * the returned String, which loadApps returns as null on every path.
     */
    public class LoadAppsTask extends AsyncTask<String, String, String> {

        @Override
        public String doInBackground(String... params) {
            return loadApps(params);
        }

        @Override
        protected void onPreExecute() {

        }

        /**
         * Runs on the background thread: it clears apps, fetches the URL with a GET, parses the
         * body and refills apps before posting message 1. apps is the same list object a shown
         * adapter reads.
         */
        public String loadApps(String... data) {
            try {

                apps.clear();

                ServerRequest sr = new ServerRequest(exitUrl);

                // 0 = GET
                sr.send(0);
                // On a network failure ServerRequest returns a fixed error message rather than
                // JSON, which fails to parse below and leads to message 2.
                String response = sr.getResponse();

                Log.e(logTag, response);

                JSONObject mainJson = null;
                try {
                    mainJson = new JSONObject(response);
                } catch (Exception e) {
                    Log.e("JSON", e.toString());
                }

                if (mainJson == null) {
                    handler.sendMessage(handler.obtainMessage(2));
                    return null;
                }

                // optJSONArray gives null when "data" is missing or is not an array, and that case
                // is handled like a parse failure.
                JSONArray jsonArray = mainJson.optJSONArray("data");

                if (jsonArray == null) {
                    handler.sendMessage(handler.obtainMessage(2));
                    return null;
                }


                // Each entry becomes an AppInfo, and optString yields "" for missing keys; for
                // example {"data":[{"app_name":"A"}]} gives one app named A with an empty
                // description, package name and icon.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.optJSONObject(i);

                    currentApp = new AppInfo();
                    currentApp.appName = c.optString("app_name");
                    currentApp.appDesc = c.optString("app_desc");
                    currentApp.packageName = c.optString("package_name");
                    currentApp.appIcon = c.optString("app_icon");

                    apps.add(currentApp);

                }

                // Message 1 is posted only after the whole array is read; the handler then checks
                // whether any apps were added.
                handler.sendMessage(handler.obtainMessage(1));

            } catch (Exception e) {

                e.printStackTrace();
            }

            return null;
        }

        protected void onLoadComplete(String response) {
        }

        @Override
        protected void onPostExecute(String response) {
            onLoadComplete(response);
        }

    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * views. Code 0 starts another load, 1 reports a finished load, and 2 reports a failed or
     * unusable response.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Log.e(logTag, "Static Download Succeeed...");
                    loadTask = new ExitListActivity.LoadAppsTask();
                    loadTask.execute();

                    break;
                case 1:
                    Log.e(logTag, "All Download Succeeed...");

                    // A new adapter wrapping the apps list directly is built on each successful
                    // load.
                    if (apps.size() > 0) {

                        noAppsText.setVisibility(View.GONE);

                        adapter = new AppListAdapter(ExitListActivity.this,
                                R.layout.exit_row_item_layout, apps);

                        appList.setAdapter(adapter);

                    } else {

                        noAppsText.setVisibility(View.VISIBLE);

                    }

                    break;
                case 2:
                    noAppsText.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Sends the task to the back, finishes the activity, then kills the process and exits the VM,
     * so the app's other activities end with it.
     */
    protected void exitApp() {
        moveTaskToBack(true);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * True only for an active network that is connected or connecting, available, and connected; a
     * network that is still connecting therefore gives false.
     */
    public boolean isNetworkAvailable() {

        final ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE));
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting() && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();

    }

    /**
     * Back first runs the default handling, which finishes this activity, and then ends the whole
     * process through exitApp.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        exitApp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Title removal and fullscreen flags are set before setupViews calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setupViews();
    }

}
