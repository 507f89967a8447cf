/*
 * Groups the view contracts for the app's screens as nested interfaces, so every screen's
 * callbacks sit in one place. Several are empty markers. The ones that extend BaseView add
 * screen-specific callbacks for filling banner pagers, product lists, type tags, titles and
 * toasts.
 */
package com.jalnotix.cgc.ui.iView;

import com.jalnotix.cgc.entity.bean.Banner;
import com.jalnotix.cgc.entity.bean.Commodity;
import com.jalnotix.cgc.entity.bean.Group;
import com.jalnotix.cgc.ui.base.BaseView;

import java.util.List;

/**
 * iview 中间层 集合
 *
 */
public interface IViewCollection {
    // 欢迎页
    interface IWelcomeView {
        void gotoNext();
    }

    // 主页
    interface IMainView {

    }

    // 注册第一步
    interface IRegisterView {

    }

    // 注册-下一步
    interface IRegisterNextView {

    }

    // 找回密码
    interface IRetrievePwdView {

    }


    // 找回密码-下一步
    interface IRetrievePwdNextView {

    }

    // 修改密码
    interface IModifyPwdView {
    }

    // 个人中心
    interface ICenterView extends BaseView {
    }

    // 首页
    interface IHomeView extends BaseView {
        /**
         * Takes the banner list to show in the home page pager.
         */
        void initViewPager(List<Banner> bannerList);

        void initHotCommodity(List<Commodity> commodityList);
    }

    // 资讯
    interface IInformationView extends BaseView {

        void showToast(String content);

        void initInfoList();

        void stopLoad();
    }


    // 消息
    interface IMessageView extends BaseView {

    }

    // 登录
    interface ILoginView extends BaseView {
        void loginSuccess();
    }

    interface ICommodityDetailView extends BaseView {
        /**
         * Takes plain image URL strings for the product detail pager, unlike the Banner-based
         * pagers above.
         */
        void initViewPager(List<String> imageUrlList);
        void initTypeTag(List<Group> groupList);
        void initTitleData(String commodityName);
    }

    interface IInformationDetailView {
        /**
         * Receives the article body to render in a web view.
         */
        void loadWebView(String content);
    }

}
