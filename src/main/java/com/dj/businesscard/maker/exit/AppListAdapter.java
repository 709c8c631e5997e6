/*
 * Fills a ListView with rows built from a list of AppInfo entries, each showing the app's icon,
 * name and description, and opens that app's store page when the row is tapped. The constructor
 * prepares the shared image loader, typeface and inflater that getView then uses for each row.
 * getView reuses recycled rows through a ViewHolder kept in the view's tag and plays a slide-in
 * animation on every row it returns. The list passed in is held by reference, not copied, so later
 * changes to it show on the next redraw.
 */
package com.dj.businesscard.maker.exit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dj.businesscard.maker.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor's list; the empty list only matters if setup fails before that
     * assignment.
     */
    ArrayList<AppInfo> items = new ArrayList<AppInfo>();
    int selectedPosition = -1;

    private Context context;
    public LayoutInflater inflater;

    DisplayImageOptions displayOptions;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    Animation rowAnimation = null;

    AppInfo currentItem;

    Typeface typeface;

    public AppListAdapter(Context context, int textViewResourceId,
                          ArrayList<AppInfo> objects) {

        // Any failure during setup is only printed, and the fields after the failing step stay
        // unset.
        try {

            this.context = context;

            ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(context);

            // The singleton loader is initialised with a default configuration built from the
            // passed context, and getView uses this same loader for every icon.
            imageLoader.init(configuration);

            // Loading, empty-URI and failed images are all set to the same placeholder drawable,
            // with memory and disk caching and RGB_565 decoding, which takes two bytes per pixel
            // instead of four.
            this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.exit_sample_loading)
                    .showImageForEmptyUri(R.drawable.exit_sample_loading).showImageOnFail(R.drawable.exit_sample_loading)
                    .resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();

            this.items = objects;

            // The font is read from the app's assets under this exact file name.
            typeface = Typeface.createFromAsset(context.getAssets(),
                    "ROBOTO-MEDIUM.TTF");

            inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
     */
    public AppInfo getAppInfo(int item) {
        return items.get(item);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int item) {
        return getAppInfo(item);
    }

    /**
     * Every row reports id 0, so ids do not tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        View v = convertView;

        try {
            ViewHolder holder;
            // A null convertView means no recycled row is available, so one is inflated and its
            // child views are looked up once and stored in a ViewHolder tag; a recycled row gets
            // its holder back from the tag instead.
            if (v == null) {
                holder = new ViewHolder();

                v = inflater.inflate(R.layout.exit_row_item_layout, null);

                holder.mainLayout = (RelativeLayout) v
                        .findViewById(R.id.app_exitrow_main_layout);
                holder.imageLayout = (RelativeLayout) v
                        .findViewById(R.id.app_exitrow_image_layout);

                holder.textLayout = (RelativeLayout) v
                        .findViewById(R.id.app_exitrow_text_layout);

                holder.appIcon = (ImageView) v
                        .findViewById(R.id.app_exitrow_img_app_icon);

                holder.appName = (TextView) v
                        .findViewById(R.id.app_exitrow_txt_app_name);

                holder.appDesc = (TextView) v
                        .findViewById(R.id.app_exitrow_txt_app_desc);

                holder.rating = (ImageView) v
                        .findViewById(R.id.app_exitrow_apprating);

                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            // currentItem is a shared field overwritten on every call, so it only reflects the
            // last row bound.
            currentItem = getAppInfo(position);

            // A fresh animation is loaded on each call so every returned row plays its own
            // slide-in.
            rowAnimation = AnimationUtils.loadAnimation(context,
                    R.anim.push_up_in);

            // trim() needs non-null fields; AppInfo starts them as empty strings.
            String appIcon = currentItem.appIcon.trim();
            String appName = currentItem.appName.trim();
            String appDesc = currentItem.appDesc.trim();

            holder.appName.setTypeface(typeface);
            holder.appDesc.setTypeface(typeface);

            holder.appName.setText(appName);
            holder.appDesc.setText(appDesc);

            // The icon string is passed to the loader as a URI; the loader fetches it
            // asynchronously and sets the bitmap into the ImageView when ready.
            imageLoader.displayImage(appIcon, holder.appIcon);

            // A new listener is attached each time the row is bound, replacing the previous one,
            // so a recycled row opens the app at its current position.
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The item is looked up again at click time by the captured position instead
                    // of using currentItem, which by then may belong to another row.
                    AppInfo item = getAppInfo(position);

                    String packageName = item.packageName.trim();

                    // First tries the store app's details URI for the package; if no activity can
                    // handle it, ActivityNotFoundException leads to the same request as a web
                    // store page.
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id="
                                        + packageName)));
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs after the try block, so it also runs when binding failed; the field is cleared
        // afterwards because the view now holds the started animation.
        v.startAnimation(rowAnimation);
        rowAnimation = null;

        return v;
    }

    /**
     * Child view references cached per row, so findViewById runs only once for each inflated row.
     */
    public class ViewHolder {
        RelativeLayout mainLayout, imageLayout, textLayout;
        ImageView appIcon, rating;
        TextView appName, appDesc;
    }
}
