/*
 * Builds a screen of app shortcuts. onCreateView inflates fragment_apps, starts the banner ad,
 * fills three four-column grids (social, news, shopping) from sections of the in.json asset, links
 * each "all" label to its full-list activity and finally calls appList. appList matches the
 * package names listed in the apps.json asset against the installed applications, writes each
 * match through DatabaseHandler, and shows whatever the database then returns in a vertical list.
 * Static helpers load asset text, read a whole section into models and launch an installed package
 * with toast feedback. The AdView is resumed, paused and destroyed with the fragment's lifecycle.
 */
package com.mitetra.android.messenger.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.mitetra.android.messenger.Activity.NewsActivity;
import com.mitetra.android.messenger.Activity.ShoppingActivity;
import com.mitetra.android.messenger.Activity.SocialMediaActivity;
import com.mitetra.android.messenger.Adapter.AppAdapter;
import com.mitetra.android.messenger.Adapter.NewsAdapter;
import com.mitetra.android.messenger.Adapter.OnItemClick;
import com.mitetra.android.messenger.Adapter.ShoppingAdapter;
import com.mitetra.android.messenger.Adapter.SocialMediaAdapter;
import com.mitetra.android.messenger.Model.AppModel;
import com.mitetra.android.messenger.Model.NewsModel;
import com.mitetra.android.messenger.Model.ShoppingModel;
import com.mitetra.android.messenger.Model.SocialMediaModel;
import com.mitetra.android.messenger.R;
import com.mitetra.android.messenger.Utils.Banneradds;
import com.mitetra.android.messenger.database.DatabaseHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsFragment extends Fragment implements OnItemClick {

    RecyclerView recyclerView;
    List<SocialMediaModel> socialMediaModels;
    List<NewsModel> newsModels;
    List<ShoppingModel> shoppingModels;
    RecyclerView recycler_social_app, recycler_shopping, recycler_news;
    TextView all_social_app,all_news_app,all_shopping_app, count;
    List<AppModel> appInfo;
    CardView cardView;
    /**
     * Created in onCreateView. appList writes and reads through it, so appList must run only after
     * onCreateView has set it.
     */
    private DatabaseHandler mDatabase;
    /**
     * Points to the fragment whose onCreateView ran most recently. It is null until the first one
     * runs.
     */
    private static AppsFragment mInstance;
    /**
     * May be null when the layout has no adView id, which is why each lifecycle method checks it.
     */
    private AdView mAdView;

    public static AppsFragment getmInstanceFragment()
    {
        return mInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set first, so getmInstanceFragment returns this fragment even if a later step in this
        // method throws.
        mInstance=this;
        View view = inflater.inflate(R.layout.fragment_apps, container, false);
        mDatabase =new DatabaseHandler(getContext());
        cardView =view.findViewById(R.id.cardview);
        all_social_app = view.findViewById(R.id.tv_all_social_app);
        all_news_app = view.findViewById(R.id.tv_all_news_app);
        all_shopping_app = view.findViewById(R.id.tv_all_shopping_app);
        count = view.findViewById(R.id.tv_count);
        mAdView = view.findViewById(R.id.adView);
        appInfo = new ArrayList<>();
        socialMediaModels = new ArrayList<>();
        newsModels = new ArrayList<>();
        shoppingModels = new ArrayList<>();
        recyclerView = view.findViewById(R.id.recycler);
        recycler_social_app = view.findViewById(R.id.recycler_social_media);
        recycler_shopping = view.findViewById(R.id.recycler_shopping);
        recycler_news = view.findViewById(R.id.recycler_news_entertain);
        // The three section grids use four columns. recyclerView, which appList fills, is a single
        // vertical list.
        recycler_social_app.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_news.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        recycler_shopping.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));

        // Runs after mAdView is looked up, because it passes that field to Banneradds.
        BannerAdds();

        // SOCIAL MEDIA Section

        try{
            // Each section opens and parses the whole in.json asset again and takes only its own
            // array.
            JSONArray jsonArray = new JSONObject(loadJSONFromAsset("in.json")).getJSONArray("social");
            // Exactly the first eight entries are read. With fewer, getJSONObject throws
            // JSONException at the first missing index, for example at i = 5 for a five-entry
            // array. That exception is caught below, and the grid keeps the entries read before
            // it.
            for(int i=0;i<8;i++){
                JSONObject obj=jsonArray.getJSONObject(i);
                String name=obj.getString("name");
                String url=obj.getString("link");
                String icon=obj.getString("icon");

                Resources resources = getContext().getResources();
                // getIdentifier maps the icon string to a drawable id in this app's package and
                // gives 0 when no drawable has that name. getDrawable(0) then throws
                // Resources.NotFoundException, which neither catch here handles.
                Drawable drawable = resources.getDrawable(resources.getIdentifier(icon, "drawable", getActivity().getPackageName()));

                socialMediaModels.add(new SocialMediaModel(name, url, drawable));
                // A new adapter over the same growing list is set on every pass, so whatever was
                // added before an exception is still shown.
                SocialMediaAdapter adapter = new SocialMediaAdapter(getContext(), socialMediaModels);
                recycler_social_app.setAdapter(adapter);
            }

            Log.d("Details-->", jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        // NEWS AND ENTERTAINMENT Section

        try{
            // Same steps as the social section, applied to the "news" array and collected into
            // newsModels.
            JSONArray jsonArray = new JSONObject(loadJSONFromAsset("in.json")).getJSONArray("news");
            for(int i=0;i<8;i++){
                JSONObject obj=jsonArray.getJSONObject(i);
                String name=obj.getString("name");
                String url=obj.getString("link");
                String icon=obj.getString("icon");

                Resources resources = getContext().getResources();
                Drawable drawable = resources.getDrawable(resources.getIdentifier(icon, "drawable", getActivity().getPackageName()));

                newsModels.add(new NewsModel(name, url, drawable));
                NewsAdapter adapter = new NewsAdapter(getContext(), newsModels);
                recycler_news.setAdapter(adapter);
            }

            Log.d("Details-->", jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (NullPointerException e){
            e.printStackTrace();
        }


        // SHOPPING Section

        try{
            // Same steps again, applied to the "shopping" array. This adapter is given
            // getActivity() rather than getContext().
            JSONArray jsonArray = new JSONObject(loadJSONFromAsset("in.json")).getJSONArray("shopping");
            for(int i=0;i<8;i++){
                JSONObject obj=jsonArray.getJSONObject(i);
                String name=obj.getString("name");
                String url=obj.getString("link");
                String icon=obj.getString("icon");

                Resources resources = getContext().getResources();
                Drawable drawable = resources.getDrawable(resources.getIdentifier(icon, "drawable", getActivity().getPackageName()));

                shoppingModels.add(new ShoppingModel(name, url, drawable));
                ShoppingAdapter adapter = new ShoppingAdapter(getActivity(), shoppingModels);
                recycler_shopping.setAdapter(adapter);
            }
            Log.d("Details-->", jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        all_social_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent send = new Intent(getContext(), SocialMediaActivity.class);
                startActivity(send);
            }
        });

        all_news_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent send = new Intent(getContext(), NewsActivity.class);
                startActivity(send);
            }
        });

        all_shopping_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent send = new Intent(getContext(), ShoppingActivity.class);
                startActivity(send);
            }
        });
        // Runs last, after mDatabase and recyclerView have been set.
        appList();

        return view;
    }

    @Override
    public void onItemClick(View view, int position, int type, int id) {

    }

    /**
     * Stores, through AddAppList, every installed package whose name appears in apps.json's "apps"
     * array, with its label, package name and icon resource id, whether or not it is a system app.
     * The flag checks only decide what is logged and which local lists grow. The list shown is
     * whatever GetAppList returns afterwards, not just the matches from this pass.
     */
    public void appList(){
        ArrayList<String> packageName = new ArrayList<>();
        try {
            // A JSONException, from malformed text or a missing "apps" array, leaves packageName
            // empty. Then no installed package matches, and only the database's current contents
            // are shown.
            JSONArray jsonArray = new JSONObject(loadJSONFromAsset("apps.json")).getJSONArray("apps");
            for (int i=0; i<jsonArray.length(); i++) {
                packageName.add(jsonArray.getString(i));
            }
            Log.d("Details-->", jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PackageManager packageManager = getActivity().getPackageManager();
        List<ApplicationInfo> installedAppNames = new ArrayList<>();
        ArrayList<String> userInstalledAppNames = new ArrayList<>();

        // GET_META_DATA also fills each ApplicationInfo's metaData. The loop below uses only
        // packageName, flags, icon and the label.
        List<ApplicationInfo> list = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

        for(ApplicationInfo applicationInfo : list){

            installedAppNames.add(applicationInfo);

            // contains is a linear search of packageName, done once for each installed
            // application.
            if(packageName.contains(applicationInfo.packageName)) {

                // An updated system app is added a second time to installedAppNames. A non-system
                // app is recorded in userInstalledAppNames and logged. A plain system app takes
                // neither branch. All three cases still reach the database write below.
                if ((applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                    installedAppNames.add(applicationInfo);
                }
                else if((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    userInstalledAppNames.add(applicationInfo.packageName);
                    Log.d("app Details-->", applicationInfo.packageName);
                    Log.d("app icon-->", String.valueOf(packageManager.getApplicationIcon(applicationInfo)));
                    Log.d("app name-->", (String) packageManager.getApplicationLabel(applicationInfo));

                }
                String appName = (String) packageManager.getApplicationLabel(applicationInfo);
                String pk = applicationInfo.packageName;
                // icon is a resource id inside that app's own package, so it only identifies a
                // drawable when resolved against that package's resources.
                int appLogo = applicationInfo.icon;
                AppModel appModel = new AppModel(appName, pk, " ", appLogo, 0, 0);
                mDatabase.AddAppList(appModel);
            }
        }

        // The field is replaced by the database's list, so the ArrayList made in onCreateView only
        // stood in until this point.
        appInfo = mDatabase.GetAppList();

        Log.e("json11","->" + new Gson().toJson(appInfo));

        AppAdapter appAdapter = new AppAdapter(getContext(), appInfo, new OnItemClick() {
            @Override
            public void onItemClick(View view, int position, int type, int id) {

            }
        });
        recyclerView.setAdapter(appAdapter);
        appAdapter.notifyDataSetChanged();
    }

    /**
     * Launches the package's launch intent. If the app is missing, disabled or has no launcher
     * entry, it shows a toast naming appName instead.
     */
    public static void openApp(Context context, String appName, String packageName) {
        // The checks run in order: installed, then enabled, then has a launch intent. The first
        // one that fails picks the toast text.
        if (isAppInstalled(context, packageName)) {
            if (isAppEnabled(context, packageName)) {
                // getLaunchIntentForPackage returns null when the package declares no launcher
                // entry, which leads to the "cannot be opened" toast.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent != null) {
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, appName + " app cannot be opened.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, appName + " app is not enabled.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, appName + " app is not installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, and that becomes false.
     * The PackageInfo itself, including the activities GET_ACTIVITIES adds, is discarded.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns false both for an app whose ApplicationInfo.enabled is false and, after logging, for
     * a package that is not found.
     */
    private static boolean isAppEnabled(Context context, String packageName) {
        boolean appStatus = false;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (ai != null) {
                appStatus = ai.enabled;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appStatus;
    }

    /**
     * Uses the hosting activity. Before the fragment is attached or after it is detached,
     * getActivity() is null, and the static overload then catches the NullPointerException and
     * yields null.
     */
    public String loadJSONFromAsset(String filename) {
        return loadJSONFromAsset(getActivity(), filename);
    }

    /**
     * Returns the whole asset decoded as UTF-8, or null when the asset cannot be opened or read or
     * when context is null.
     */
    public static String loadJSONFromAsset(Context context, String filename) {
        String json = null;
        try {

            InputStream is = context.getAssets().open(filename);

            // The buffer is sized from available() and filled by a single read call, so the string
            // holds at most that many bytes.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }catch (NullPointerException e){
            // json is assigned as the last step of the try, so this path also returns null.
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void onResume() {
        // Resumed here and paused in onPause, so the banner's work follows the fragment being on
        // or off screen. destroy in onDestroy ends it for good.
        if (mAdView != null) {
            mAdView.resume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
    /**
     * Makes one model of a section entry.
     */
    public interface ModelMaker<T> {
        /**
         * Receives the entry's name, its "link" value as url, and the drawable resolved from its
         * icon name.
         */
        T make(String name, String url, Drawable logo);
    }

    /**
     * Reads every entry of one section of a JSON asset in in.json's form ({"name", "link", "icon"},
     * icon naming a drawable) as models. A broken entry ends the list there.
     */
    public static <T> List<T> loadSection(Context context, String filename, String section, ModelMaker<T> maker) {
        // Unlike the inline loops in onCreateView, this reads jsonArray.length() entries rather
        // than eight and resolves icons against the package of the given context.
        List<T> models = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONObject(loadJSONFromAsset(context, filename)).getJSONArray(section);
            Resources resources = context.getResources();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                // An icon name with no matching drawable gives id 0, and getDrawable then throws
                // Resources.NotFoundException. Only JSONException is caught here, so that
                // exception leaves the method.
                Drawable drawable = resources.getDrawable(resources.getIdentifier(obj.getString("icon"), "drawable", context.getPackageName()));
                models.add(maker.make(obj.getString("name"), obj.getString("link"), drawable));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return models;
    }

    public void BannerAdds(){
        new Banneradds(mAdView);
    }
}
