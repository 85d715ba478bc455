/*
 * Fills the launch screen's collapsing header with a three-column grid of promoted apps.
 * crossPromotion() first looks up the header views from the LaunchActivity context. It then lays
 * out the header for the offline or online case, and either fetches the app list with Retrofit
 * (LoadCross) or reads the JSON list cached in the "user" preferences (getSavedCrossPrmtList). A
 * successful fetch writes the list to that cache, and a failed fetch falls back to it. Both paths
 * drop this app's own package before binding the adapter.
 */
package com.solvenix.android.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.android.R;
import com.solvenix.android.api.RetroClient;
import com.solvenix.android.beautyeditor.LaunchActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.photo.sharekit.AppsList;
import com.photo.sharekit.CrossPromotionList;
import com.photo.sharekit.FirstScreenCrossPromoAdapter;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * crossPromotion() must run before anything else here, because it sets the view fields, the
 * typeface and the layout manager that the other methods and the async callbacks read.
 */
public class CrossPromotion {

    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private RecyclerView recycler_view_crosspromtionl;
    private Context context;
    private View toolbarView;
    private Typeface typeface;
    private RecyclerView.LayoutManager layoutManager;
    private int fbphotoVersion;
    private List<AppsList> appsLists;

    /**
     * The context must be a LaunchActivity, because crossPromotion() casts it to call findViewById
     * and isConnectedToInternet.
     */
    public CrossPromotion(Context context) {
        this.context = context;
    }


    public void crossPromotion() {
        // The typeface is loaded once here and applied to both title states by the offset listener
        // that setCrossPrmVisible installs.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");

        // Any other Context type fails this cast with a ClassCastException. Each ID must exist in
        // the activity's layout, or the later calls on these fields will fail.
        toolbarView = ((LaunchActivity) context).findViewById(R.id.toolbarView);
        appBarLayout = ((LaunchActivity) context).findViewById(R.id.appBarLayout);
        collapsingToolbarLayout = ((LaunchActivity) context).findViewById(R.id.collapsingLayout);
        recycler_view_crosspromtionl = ((LaunchActivity) context).findViewById(R.id.recycler_view_crosspromtion);

        // When offline, the grid is hidden and the header is stretched to the full screen height
        // with no title. A fresh Behavior whose drag callback always refuses then stops the user
        // from collapsing the header.
        if (!((LaunchActivity)context).isConnectedToInternet()) {

            toolbarView.setVisibility(View.INVISIBLE);
            recycler_view_crosspromtionl.setVisibility(View.GONE);
            collapsingToolbarLayout.setBackgroundResource(R.drawable.background);
            ViewGroup.LayoutParams params = collapsingToolbarLayout.getLayoutParams();
            params.height = context.getResources().getDisplayMetrics().heightPixels;
            collapsingToolbarLayout.setLayoutParams(params);
            collapsingToolbarLayout.setTitleEnabled(false);
            CoordinatorLayout.LayoutParams toolbarLayoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            // The new Behavior is installed before it is read back, so the cast to
            // AppBarLayout.Behavior below is guaranteed to hold.
            toolbarLayoutParams.setBehavior(new AppBarLayout.Behavior() {
            });
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appbarlayout) {
                    return false;
                }

            });
        } else {
            setCrossPrmVisible();
        }

        // The layout manager is created before either loading path starts, because the async
        // Retrofit callback attaches it to the grid later.
        layoutManager = new GridLayoutManager(context, 3);

        final SharedPreferences mFreePrefs = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Both versions default to 0 when the keys are missing, for example on the first launch.
        final int photoVersion = mFreePrefs.getInt("server_version_photo", 0);
        fbphotoVersion = mFreePrefs.getInt("fbOutDoingVersion", 0);

        // The list is fetched when no server version is stored yet, or when the stored one is
        // below fbOutDoingVersion. Otherwise the cache is used. For example, stored 2 and fb 3
        // fetches, while 3 and 3 reads the cache. The fetch is attempted even offline, and its
        // failure then falls back to the cache.
        if (photoVersion == 0 || photoVersion < fbphotoVersion) {
            LoadCross();
        } else {
            //json save code
            getSavedCrossPrmtList();
        }

    }

    /**
     * Sets up the online header: a visible toolbar, a header about 1/1.7 of the screen height, a
     * centered collapsed title and a listener that keeps the title styled.
     */
    private void setCrossPrmVisible() {
        toolbarView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = collapsingToolbarLayout.getLayoutParams();
        // The height is truncated to an int. For example, a 1920-pixel screen gives 1920 / 1.7 =
        // 1129.4, so the header is 1129 pixels tall.
        params.height = (int) (context.getResources().getDisplayMetrics().heightPixels / 1.7F);
        collapsingToolbarLayout.setLayoutParams(params);
        collapsingToolbarLayout.setBackgroundResource(R.drawable.half);
        collapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = true;
            // -1 marks that the scroll range has not been read yet. It is read on the first
            // callback, once the layout is known.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The vertical offset runs from 0 (fully expanded) down to minus the scroll range.
                // With a range of 600, an offset of -600 sums to 0 and means fully collapsed.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbarLayout.setTitle("Try our new Apps");
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbarLayout.setTitle("Try our new Apps");
                    isShow = false;
                }
                // The colors and both typefaces are reapplied on every offset change, so they hold
                // whichever title state is showing.
                collapsingToolbarLayout.setExpandedTitleColor(context.getResources().getColor(R.color.white));
                collapsingToolbarLayout.setCollapsedTitleTextColor(context.getResources().getColor(R.color.white));
                collapsingToolbarLayout.setCollapsedTitleTypeface(typeface);
                collapsingToolbarLayout.setExpandedTitleTypeface(typeface);
            }
        });


    }

    /**
     * Fetches the promotion list asynchronously. On Android, Retrofit delivers these callbacks on
     * the main thread, which is why they can touch views directly.
     */
    private void LoadCross() {
        Call<CrossPromotionList> call2 = RetroClient.getApiService().getMyJSON();
        call2.enqueue(new Callback<CrossPromotionList>() {
            @Override
            public void onResponse(Call<CrossPromotionList> call, Response<CrossPromotionList> response) {
                // A response that is not successful does nothing here: there is no cache fallback,
                // and the grid keeps its current state. A successful response is assumed to have a
                // body.
                if (response.isSuccessful()) {

                    int photoVersion = response.body().getPhotoVersion();
                    appsLists = response.body().getItemArray();

                    // The list is serialized before this app's own entry is removed, so the cache
                    // keeps the full list and is filtered again whenever it is loaded.
                    String json_string = new Gson().toJson(appsLists);

                    final SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);

                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    editor.putString("json_string", json_string);

                    fbphotoVersion = sharedPreferences.getInt("fbOutDoingVersion", 0);
                    // The stored value is fbOutDoingVersion, not the fetched version, and it is
                    // written only when the fetched version is not newer. For example, fetched 3
                    // and fb 3 stores 3, so the next launch reads the cache. Fetched 4 and fb 3
                    // stores nothing, so the next launch fetches again.
                    if (photoVersion <= fbphotoVersion) {
                        editor.putInt("server_version_photo", fbphotoVersion);
                    }
                    // commit() writes to disk synchronously on the calling thread.
                    editor.commit();

                    // Only the grid is made visible here. The header layout stays as
                    // crossPromotion() set it from the connectivity check.
                    recycler_view_crosspromtionl.setVisibility(View.VISIBLE);

                    try {
                        // Any exception while filtering or binding is printed and the adapter is
                        // not set, but the grid stays visible.
                        ReomveExistingAppsListPkgName(appsLists);
                        FirstScreenCrossPromoAdapter firstScreenCrossPromoAdapter = new FirstScreenCrossPromoAdapter(context, appsLists);
                        recycler_view_crosspromtionl.setAdapter(firstScreenCrossPromoAdapter);
                        recycler_view_crosspromtionl.setLayoutManager(layoutManager);
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CrossPromotionList> call, Throwable t) {
                // A network or parsing failure shows the cached list, or the full-height empty
                // header if nothing has been cached.
                getSavedCrossPrmtList();
            }
        });
    }

    /**
     * Rebuilds the header from the cached JSON. An empty cache gives the full-height,
     * non-draggable header with no title or grid. Otherwise the online header is restored and the
     * cached list is bound.
     */
    private void getSavedCrossPrmtList() {
        // when request failed like no connectivity or some other reason
        SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // The empty default covers both a missing key and a list that was never fetched
        // successfully.
        String json = sharedPreferences.getString("json_string", "");

        try {
            if (json.isEmpty()) {
                recycler_view_crosspromtionl.setVisibility(View.GONE);
                collapsingToolbarLayout.setBackgroundResource(R.drawable.half);

                ViewGroup.LayoutParams params = collapsingToolbarLayout.getLayoutParams();
                params.height = context.getResources().getDisplayMetrics().heightPixels;
                collapsingToolbarLayout.setLayoutParams(params);
                collapsingToolbarLayout.setTitleEnabled(false);
                toolbarView.setVisibility(View.GONE);

                CoordinatorLayout.LayoutParams toolbarLayoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                toolbarLayoutParams.setBehavior(new AppBarLayout.Behavior() {
                });
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appbarlayout) {
                        return false;
                    }
                });

            } else {
                setCrossPrmVisible();
                recycler_view_crosspromtionl.setVisibility(View.VISIBLE);
                toolbarView.setVisibility(View.VISIBLE);
                collapsingToolbarLayout.setTitleEnabled(true);
                // The anonymous TypeToken subclass keeps the generic type List<AppsList>, which
                // Gson needs to build AppsList objects rather than generic maps.
                Type type = new TypeToken<List<AppsList>>() {
                }.getType();
                appsLists = gson.fromJson(json, type);
                try {
                    ReomveExistingAppsListPkgName(appsLists);
                    FirstScreenCrossPromoAdapter firstScreenCrossPromoAdapter = new FirstScreenCrossPromoAdapter(context, appsLists);
                    recycler_view_crosspromtionl.setAdapter(firstScreenCrossPromoAdapter);
                    recycler_view_crosspromtionl.setLayoutManager(layoutManager);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Removes every entry whose package matches this app's package, ignoring case. It modifies the
     * list it is given.
     */
    private void ReomveExistingAppsListPkgName(List<AppsList> appsLists) {
        for (int i = 0; i < appsLists.size(); i++) {
            // After a removal the next element shifts into index i, so i-- makes the loop check
            // that index again. For example, [a, self, self, b] becomes [a, b]. An entry with a
            // null package throws, and the callers catch it.
            if (appsLists.get(i).getAppPackage().equalsIgnoreCase(context.getPackageName()))
                appsLists.remove(i--);
        }
    }
}
