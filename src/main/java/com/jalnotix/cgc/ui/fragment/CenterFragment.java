/*
 * Shows the user's profile page: counts, nickname, role label, avatar and background images, and
 * the identity and shop rows, all read from values stored through SPUtil. findViewById caches the
 * plain views, initViewData draws the stored values and calls initIdentity, and listener routes
 * row taps to onClick, which opens the matching screen. The onEventMainThread handlers react to
 * upload and identity results. The identity handlers write the new authState to SPUtil before
 * redrawing, so the stored state and the rows stay in step.
 */
package com.jalnotix.cgc.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.Options;
import com.jalnotix.cgc.entity.output.CompanyIdentityOutput;
import com.jalnotix.cgc.entity.output.PersonIdentityOutput;
import com.jalnotix.cgc.entity.output.UpLoadAvatarImageOutput;
import com.jalnotix.cgc.entity.output.UpLoadBackgroundImageOutput;
import com.jalnotix.cgc.ui.act.more.CollectionActivity;
import com.jalnotix.cgc.ui.act.more.CompanyIdentityActivity;
import com.jalnotix.cgc.ui.act.more.MyDesignShopActivity;
import com.jalnotix.cgc.ui.act.more.MyShopActivity;
import com.jalnotix.cgc.ui.act.more.PersonIdentityActivity;
import com.jalnotix.cgc.ui.act.more.UserDetailActivity;
import com.jalnotix.cgc.ui.base.BaseFragment;
import com.jalnotix.cgc.util.SPUtil;

@SuppressWarnings("all")
public class CenterFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.img_user_photo)
    ImageView userPhotoImageView;

    @Bind(R.id.img_avatar_back)
    ImageView avatarBackImageView;

    @Bind(R.id.layout_user_info)
    RelativeLayout userInfoLayout;

    @Bind(R.id.tv_user_nickname)
    TextView userNicknameTextView;
    @Bind(R.id.tv_register_type)
    TextView registerTypeTextView;

    private TextView focusTextView;
    private TextView followTextView;
    private TextView collectionTextView;

    private TextView personIdentityStateTextView;
    private TextView comIdentityStateTextView;

    private RelativeLayout userDetailLayout;
    private RelativeLayout identityLayout;
    private RelativeLayout shopLayout;
    private RelativeLayout favoriteLayout;
    private RelativeLayout companyLayout;

    @Override
    protected int layoutId() {
        return R.layout.fragment_center;
    }

    @Override
    protected void getBundleData() {

    }

    /**
     * Caches the views not bound by annotation. initViewData and listener dereference these
     * fields, so they throw NullPointerException if this has not run first.
     */
    @Override
    protected void findViewById(View v) {
        focusTextView = (TextView) v.findViewById(R.id.tv_focus);
        followTextView = (TextView) v.findViewById(R.id.tv_follow);
        collectionTextView = (TextView) v.findViewById(R.id.tv_collect);

        personIdentityStateTextView = (TextView) v.findViewById(R.id.tv_person_identity_state);
        comIdentityStateTextView = (TextView) v.findViewById(R.id.tv_company_identity_state);

        userDetailLayout = (RelativeLayout) v.findViewById(R.id.layout_user_detail);
        identityLayout = (RelativeLayout) v.findViewById(R.id.layout_identity_authentication);
        shopLayout = (RelativeLayout) v.findViewById(R.id.layout_my_shop);
        favoriteLayout = (RelativeLayout) v.findViewById(R.id.layout_favorite);
        companyLayout = (RelativeLayout) v.findViewById(R.id.layout_company_info);
    }

    @Override
    protected void initViewData() {
        // The counts are ints appended to an empty string, because setText(int) would treat the
        // number as a string resource id.
        focusTextView.setText(SPUtil.getInt("count_focus") + "");
        followTextView.setText(SPUtil.getInt("count_fans") + "");
        collectionTextView.setText(SPUtil.getInt("count_collect") + "");
        userNicknameTextView.setText(SPUtil.getString("username"));
        registerTypeTextView.setText(getRole(SPUtil.getInt("role")));
        ImageLoader.getInstance().displayImage(SPUtil.getString("avatar"), userPhotoImageView,
                Options.optionsWithRound(getActivity(), R.drawable.shape_circle, 45));
        ImageLoader.getInstance().displayImage(SPUtil.getString("avatar_back"), avatarBackImageView,
                Options.options(R.mipmap.ic_center_background));
        initIdentity();
        // Only roles 1 and 3 have a shop, so every other role hides the row with GONE and it takes
        // no space.
        if (SPUtil.getInt("role") == 1 || SPUtil.getInt("role") == 3) {
            shopLayout.setVisibility(View.VISIBLE);
        } else {
            shopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows exactly one identity row: secRole 1 picks the personal row, and any other value picks
     * the company row. For the shown row, authState 1 or 3 clears the state text and makes it
     * tappable, and 2 shows the pending label. Any other value shows the verified label and leaves
     * the row untappable. Each branch sets visibility, text and clickability together, so
     * rerunning it after an authState change leaves nothing stale.
     */
    private void initIdentity() {
        if (SPUtil.getInt("secRole") == 1) {
            companyLayout.setVisibility(View.GONE);
            identityLayout.setVisibility(View.VISIBLE);
            if (SPUtil.getInt("authState") == 1 || SPUtil.getInt("authState") == 3) {
                personIdentityStateTextView.setText("");
                identityLayout.setFocusable(true);
                identityLayout.setClickable(true);
            } else if (SPUtil.getInt("authState") == 2) {
                identityLayout.setFocusable(false);
                identityLayout.setClickable(false);
                personIdentityStateTextView.setText("待审核");
            } else {
                identityLayout.setFocusable(false);
                identityLayout.setClickable(false);
                personIdentityStateTextView.setText("已认证");
            }
        } else {
            identityLayout.setVisibility(View.GONE);
            companyLayout.setVisibility(View.VISIBLE);
            if (SPUtil.getInt("authState") == 1 || SPUtil.getInt("authState") == 3) {
                comIdentityStateTextView.setText("");
                companyLayout.setFocusable(true);
                companyLayout.setClickable(true);
            } else if (SPUtil.getInt("authState") == 2) {
                companyLayout.setFocusable(false);
                companyLayout.setClickable(false);
                comIdentityStateTextView.setText("待审核");
            } else {
                companyLayout.setFocusable(false);
                companyLayout.setClickable(false);
                comIdentityStateTextView.setText("已认证");
            }
        }
    }

    @Override
    protected void listener() {
        userDetailLayout.setOnClickListener(this);
        identityLayout.setOnClickListener(this);
        shopLayout.setOnClickListener(this);
        favoriteLayout.setOnClickListener(this);
        companyLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_user_detail:
                startActivity(new Intent(getActivity(), UserDetailActivity.class));
                break;
            case R.id.layout_identity_authentication:
                // The identity rows re-check authState here rather than rely on
                // setClickable(false), because View.setOnClickListener in listener makes a view
                // clickable again.
                if (SPUtil.getInt("authState") == 1 || SPUtil.getInt("authState") == 3) {
                    startActivity(new Intent(getActivity(), PersonIdentityActivity.class));
                }
                break;
            case R.id.layout_my_shop:
                // Other roles do nothing on a tap; initViewData already hides the row for them.
                if (SPUtil.getInt("role") == 1) {
                    startActivity(new Intent(getActivity(), MyDesignShopActivity.class));
                } else if (SPUtil.getInt("role") == 3) {
                    startActivity(new Intent(getActivity(), MyShopActivity.class));
                }
                break;
            case R.id.layout_favorite:
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
            case R.id.layout_company_info:
                if (SPUtil.getInt("authState") == 1 || SPUtil.getInt("authState") == 3) {
                    startActivity(new Intent(getActivity(), CompanyIdentityActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Roles 1, 2 and 3 get their own labels. Any other value, such as 0 or 5, gets the last label
     * in the chain.
     */
    private String getRole(int role) {
        return role == 1 ? "设计师" : role == 2 ? "整车组装" : role == 3 ? "配件市场" : "运输配送";
    }

    /**
     * On a successful avatar upload, reloads the returned URL with the same rounded options as
     * initViewData. A false flag leaves the current image in place.
     */
    public void onEventMainThread(UpLoadAvatarImageOutput output) {
        if (output.getFlag()) {
            ImageLoader.getInstance().displayImage(output.getResult().getUserAvatarUrl(), userPhotoImageView,
                    Options.optionsWithRound(getActivity(), R.drawable.shape_circle, 45));
        }
    }

    /**
     * Works like the avatar handler, but for the background image and with the same options
     * initViewData uses for it.
     */
    public void onEventMainThread(UpLoadBackgroundImageOutput output) {
        if (output.getFlag()) {
            ImageLoader.getInstance().displayImage(output.getResult().getUserBackImgUrl(), avatarBackImageView,
                    Options.options(R.mipmap.ic_center_background));
        }
    }

    /**
     * Stores the returned authState before redrawing because initIdentity reads it from SPUtil,
     * not from the event. A false flag changes nothing.
     */
    public void onEventMainThread(PersonIdentityOutput output) {
        if (output.getFlag()) {
            SPUtil.put("authState", output.getResult().getAuthState());
            initIdentity();
        }
    }

    /**
     * Does the same update as the personal handler. Both write the single authState key, since
     * initIdentity shows only one identity row at a time.
     */
    public void onEventMainThread(CompanyIdentityOutput output) {
        if (output.getFlag()) {
            SPUtil.put("authState", output.getResult().getAuthState());
            initIdentity();
        }
    }
}
