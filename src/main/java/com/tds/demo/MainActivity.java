/*
 * Starts the demo: an ArrayAdapter shows NAMES in a ListView, and a row click creates the fragment
 * class at the same index of SCREENS and puts it in the fragment container.
 */
package com.tds.demo;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.tds.demo.fragment.GenuineVerifyFragment;
import com.tds.demo.fragment.GiftFragment;
import com.tds.demo.fragment.IM.AloneChatFragment;
import com.tds.demo.fragment.IM.IMFragment;
import com.tds.demo.fragment.InLineDynamicFragment;
import com.tds.demo.fragment.InsideAccoundFragment;
import com.tds.demo.fragment.achievement.AchievementFragment;
import com.tds.demo.fragment.friend.FriendsFragment;
import com.tds.demo.fragment.pay.PayFragment;
import com.tds.demo.fragment.push.PushFragment;
import com.tds.demo.fragment.ranking.RankingFragment;

/**
 * The app's start: lists the demo screens and shows the chosen one over the list, on the back
 * stack, so that Back returns to the list.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * NAMES and SCREENS are parallel: the row at position i opens SCREENS[i], so both must keep
     * the same length and order; for example, row 2 "IM" opens IMFragment.
     */
    private static final String[] NAMES = {"Genuine verify", "Gift", "IM", "Chat", "Moments",
            "Account", "Achievement", "Friends", "Pay", "Push", "Ranking"};
    private static final Class<?>[] SCREENS = {GenuineVerifyFragment.class, GiftFragment.class,
            IMFragment.class, AloneChatFragment.class, InLineDynamicFragment.class,
            InsideAccoundFragment.class, AchievementFragment.class, FriendsFragment.class,
            PayFragment.class, PushFragment.class, RankingFragment.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, NAMES));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The fragment factory builds the screen from its class name through the public
                // no-argument constructor that each listed fragment has, and a fresh instance is
                // made on every click.
                Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                        .instantiate(getClassLoader(), SCREENS[position].getName());
                // replace drops any screen already in the container, and addToBackStack records
                // the transaction so that Back reverses it.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, fragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
    }
}
