/*
 * Hosts a three-page tab screen: the view inflated in onCreateView is wired up in onViewCreated,
 * where a pager adapter holding image, quotes and post pages is attached and the tab strip is
 * bound to it. The same callback then checks storage read and write access and, from Android 6 on,
 * asks for it when it is missing. The answer comes back to onRequestPermissionsResult under
 * request code 112, which only logs it or shows a denial toast.
 */
package app.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bralarex.motivationalquotesinhindi.R;

import java.util.ArrayList;
import java.util.List;

public class HomeTabsFragment extends Fragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    public HomeTabsFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popular, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewPager = view.findViewById(R.id.view_pager);
        // Setting the adapter first lets setupWithViewPager below create the three tabs from the
        // adapter's page titles.
        setupViewPager(viewPager);

        tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);

        String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.d("TAG", "@@@ IN IF Build.VERSION.SDK_INT >= 23");
            // getActivity is null when the fragment is not attached; hasPermissions then answers
            // true, so no request is made.
            boolean hasPermissions = hasPermissions(getActivity(), permission);
            if (!hasPermissions) {
                Log.d("TAG", "@@@ IN IF hasPermissions");
                // Asked by the fragment, so that the result reaches onRequestPermissionsResult below.
                requestPermissions(
                        permission,
                        112
                );
            } else {
                Log.d("TAG", "@@@ IN ELSE hasPermissions");
            }
        } else {
            Log.d("TAG", "@@@ IN ELSE  Build.VERSION.SDK_INT >= 23");
        }
    }

    // True when every permission is already granted (or the check does not apply)
    public static boolean hasPermissions(Context context, String... permissions) {
        // Below Android 6 permissions are granted at install, so the loop is skipped; a null
        // context skips it too. Any single missing permission ends the scan with false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void setupViewPager(ViewPager viewPager) {
        // The pages are children of this fragment, so its child fragment manager handles them
        // rather than the activity's.
        TabsPagerAdapter adapter = new TabsPagerAdapter(getChildFragmentManager());
        // The order of the addFrag calls fixes both page order and tab order: IMAGE is position 0,
        // QUOTES 1 and POST 2.
        adapter.addFrag(new PopularImageFragment(), "IMAGE");

        adapter.addFrag(new PopularQuotesFragment(), "QUOTES");

        adapter.addFrag(new PopularPostFragment(), "POST");
        viewPager.setAdapter(adapter);
        // With three pages a limit of 2 keeps every page alive: from an end page the other two are
        // within two steps, and from the middle page each neighbour is one step away.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 112:
                // Only the first result, the read permission, is checked; an empty array, which
                // the platform gives when the request is interrupted, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("TAG", "@@@ PERMISSIONS grant");
                } else {
                    Log.d("TAG", "@@@ PERMISSIONS Denied");
                    Toast.makeText(getActivity(), "PERMISSIONS Denied", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Keeps pages and tab titles in two parallel lists; addFrag appends to both, so index i of
     * each refers to the same tab and getCount can use the page list alone.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabsPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        private void addFrag(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
