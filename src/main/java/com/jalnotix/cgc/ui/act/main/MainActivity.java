/*
 * Hosts the four bottom tabs of the main screen and swaps one content fragment per tab inside
 * R.id.content. onCreate finds the views, recovers any fragments the system restored under tags
 * "0" to "3", selects tab 0 and then attaches the click listeners. It also registers the activity
 * in the application's activity map, and onDestroy removes that entry. Every tab change goes
 * through setTabSelection, which resets all four labels and icons and hides every existing
 * fragment in one transaction. It then highlights the chosen tab and either adds that tab's
 * fragment the first time or shows the one already created, so each fragment keeps its state while
 * hidden.
 */
package com.jalnotix.cgc.ui.act.main;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.nim.uikit.common.activity.UI;
import com.jalnotix.cgc.MyApplication;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.ui.fragment.CenterFragment;
import com.jalnotix.cgc.ui.fragment.HomeFragment;
import com.jalnotix.cgc.ui.fragment.InformationFragment;
import com.jalnotix.cgc.ui.fragment.MessageFragment;

public class MainActivity extends UI implements View.OnClickListener {

    /**
     * Kept so onDestroy can remove the same map entry that onCreate added.
     */
    public MyApplication application;

    private LinearLayout homeLayout;
    private LinearLayout informationLayout;
    private LinearLayout messageLayout;
    private LinearLayout centerLayout;

    private ImageView homeImageView;
    private ImageView informationImageView;
    private ImageView messageImageView;
    private ImageView centerImageView;

    private TextView homeTextView;
    private TextView informationTextView;
    private TextView messageTextView;
    private TextView centerTextView;

    /**
     * Set in initData; setTabSelection uses it directly, so initData must run before any tab is
     * selected.
     */
    private FragmentManager fragmentManager;
    /**
     * Each fragment field stays null until its tab is first selected or a restored copy is found
     * by tag; in setTabSelection and hideFragments, null means the fragment has not been added
     * yet.
     */
    private HomeFragment homeFragment;
    private InformationFragment informationFragment;
    private MessageFragment messageFragment;
    private CenterFragment centerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the enter and exit animations for the transition into this screen.
        overridePendingTransition(R.anim.fragment_right_in, R.anim.fragment_left_out);
        setContentView(layoutId());
        ButterKnife.bind(MainActivity.this);
        application = (MyApplication) getApplication();
        // Keyed by the simple class name, so the entry is "MainActivity"; onDestroy removes it
        // with the same key.
        application.getActivityHashMap().put(MainActivity.this.getClass().getSimpleName(), MainActivity.this);
        // Order matters: initView must find the views before initData highlights tab 0, and
        // listener needs the layouts found by initView.
        initView();
        initData();
        listener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        application.getActivityHashMap().remove(MainActivity.this.getClass().getSimpleName());
    }

    protected int layoutId() {
        return R.layout.activity_main;
    }

    protected void initView() {
        homeTextView = (TextView) findViewById(R.id.tv_home);
        informationTextView = (TextView) findViewById(R.id.tv_information);
        messageTextView = (TextView) findViewById(R.id.tv_message);
        centerTextView = (TextView) findViewById(R.id.tv_center);

        homeImageView = (ImageView) findViewById(R.id.img_home);
        informationImageView = (ImageView) findViewById(R.id.img_information);
        messageImageView = (ImageView) findViewById(R.id.img_chat);
        centerImageView = (ImageView) findViewById(R.id.img_mine);


        homeLayout = (LinearLayout) findViewById(R.id.layout_home);
        informationLayout = (LinearLayout) findViewById(R.id.layout_information);
        messageLayout = (LinearLayout) findViewById(R.id.layout_chat);
        centerLayout = (LinearLayout) findViewById(R.id.layout_mine);
    }

    protected void initData() {
        fragmentManager = this.getSupportFragmentManager();
        // 页面重建时取回系统已恢复的Fragment，以免再添加一份
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("0");
        informationFragment = (InformationFragment) fragmentManager.findFragmentByTag("1");
        messageFragment = (MessageFragment) fragmentManager.findFragmentByTag("2");
        centerFragment = (CenterFragment) fragmentManager.findFragmentByTag("3");
        // 默认设置为第0个页面
        setTabSelection(0);
    }

    protected void listener() {
        homeLayout.setOnClickListener(this);
        informationLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        centerLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each bottom layout maps to the tab index that is also its fragment tag: home 0,
        // information 1, chat 2, mine 3.
        switch (v.getId()) {
            case R.id.layout_home:
                setTabSelection(0);
                break;
            case R.id.layout_information:
                setTabSelection(1);
                break;
            case R.id.layout_chat:
                setTabSelection(2);
                break;
            case R.id.layout_mine:
                setTabSelection(3);
                break;
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示首页，1表示资讯，2表示消息，3表示我的。
     */
    public void setTabSelection(int index) {
        // 每次选中之前先清除掉上次的选中状态
        clearSelection();
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // An index outside 0 to 3 matches no case, so all tabs stay unselected and the committed
        // transaction only hides fragments, leaving the content area empty.
        switch (index) {
            case 0:
                // 当点击了首页tab时，改变控件的图片和文字颜色
                homeTextView.setTextColor(getResources().getColor(R.color.text_main_color));
                homeImageView.setImageResource(R.mipmap.ic_menu_home_checked);
                if (homeFragment == null) {
                    // 如果HomeFragment为空，则创建一个并添加到界面上
                    homeFragment = new HomeFragment();
                    // The tag must equal the index so initData can find this fragment again by tag
                    // after the activity is recreated.
                    transaction.add(R.id.content, homeFragment, "0");
                } else {
                    // 如果HomeFragment不为空，则直接将它显示出来
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                // 当点击了资讯tab时，改变控件的图片和文字颜色
                informationTextView.setTextColor(getResources().getColor(R.color.text_main_color));
                informationImageView.setImageResource(R.mipmap.ic_menu_information_checked);
                if (informationFragment == null) {
                    // 如果InformationFragment为空，则创建一个并添加到界面上
                    informationFragment = new InformationFragment();
                    transaction.add(R.id.content, informationFragment, "1");
                } else {
                    // 如果InformationFragment不为空，则直接将它显示出来
                    transaction.show(informationFragment);
                }
                break;
            case 2:
                // 当点击了消息tab时，改变控件的图片和文字颜色
                messageTextView.setTextColor(getResources().getColor(R.color.text_main_color));
                messageImageView.setImageResource(R.mipmap.ic_menu_chat_checked);
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    transaction.add(R.id.content, messageFragment, "2");
                } else {
                    transaction.show(messageFragment);
                }
                break;
            case 3:
                // 当点击了个人tab时，改变控件的图片和文字颜色
                centerTextView.setTextColor(getResources().getColor(R.color.text_main_color));
                centerImageView.setImageResource(R.mipmap.ic_menu_mine_checked);
                if (centerFragment == null) {
                    // 如果CenterFragment为空，则创建一个并添加到界面上
                    centerFragment = new CenterFragment();
                    transaction.add(R.id.content, centerFragment, "3");
                } else {
                    transaction.show(centerFragment);
                }
                break;
        }
        // The hides and the single add or show are committed together as one transaction.
        transaction.commit();
    }

    /**
     * 清除掉所有的选中状态。
     */
    private void clearSelection() {
        // Text goes to text_second_color and icons to their unchecked images; setTabSelection then
        // overrides only the chosen tab.
        homeTextView.setTextColor(getResources().getColor(R.color.text_second_color));
        informationTextView.setTextColor(getResources().getColor(R.color.text_second_color));
        messageTextView.setTextColor(getResources().getColor(R.color.text_second_color));
        centerTextView.setTextColor(getResources().getColor(R.color.text_second_color));

        homeImageView.setImageResource(R.mipmap.ic_menu_home_unchecked);
        informationImageView.setImageResource(R.mipmap.ic_menu_information_unchecked);
        messageImageView.setImageResource(R.mipmap.ic_menu_chat_unchecked);
        centerImageView.setImageResource(R.mipmap.ic_menu_mine_unchecked);
    }

    /**
     * 将所有的Fragment置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // A null field means that fragment was never added, so there is nothing to hide; hiding
        // instead of removing keeps the fragment and its views alive.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (informationFragment != null) {
            transaction.hide(informationFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (centerFragment != null) {
            transaction.hide(centerFragment);
        }
    }
}
