/*
 * Base for fragments that defer loading data until their view exists and they are visible, and
 * that route BaseView progress and toast calls to the host. onCreateView stores the inflater,
 * builds the view through initView, marks it prepared, picks up the host's loading dialog and then
 * tries lazyLoad. setUserVisibleHint and onHiddenChanged track visibility and call onVisible,
 * which also tries lazyLoad. initData therefore runs once per created view, on whichever call
 * first finds all three flags set, and only after visibility has been reported true.
 */
package top.nortador.nw.app.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilia.baseanimation.ui.customview.lodingdialog.LoadingDialogListener;

import top.nortador.nw.app.NwApplication;
import top.nortador.nw.app.gui.BaseUI;
import top.nortador.nw.app.view.BaseView;

public abstract class BaseFragment extends FixedOnActivityResultBugFragment implements BaseView {

    /**
     * Fragemnt当前状态是否可见
     */
    private boolean isVisible;

    //视图是否已创建
    private boolean isPrepared;

    //是否首次加载
    private boolean isFirstLoad = true;

    private int index;

    protected LayoutInflater inflater;


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        this.inflater = inflater;
        isFirstLoad = true;
        // initView must finish before isPrepared is set, since lazyLoad may then call initData,
        // which can touch the views.
        View view = initView(inflater, group, bundle);
        isPrepared = true;
        initLoadingDlg();
        lazyLoad();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This may arrive before onCreateView; lazyLoad then sees isPrepared false, and the load
        // waits for onCreateView.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    /**
     * 在这里实现Fragment数据的缓加载.
     */
    protected abstract void initData();


    protected abstract View initView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState);

    protected void onInvisible() {

    }

    /**
     * Set only when the host activity is a BaseUI; the show and hide methods below delegate to it.
     */
    LoadingDialogListener mLoading;

    void initLoadingDlg() {
        if (getActivity() instanceof BaseUI) {
            mLoading = (BaseUI) getActivity();
        }
    }

    public void showLoadingDialog() {
        mLoading.showLoadingDialog();
    }

    public void hiddenLoadingDialog() {
        mLoading.hiddenLoadingDialog();
    }

    /**
     * <p>
     * 要实现延迟加载Fragment内容,需要在 lazyLoad方法中初始化数据并完成相应操作;
     */
    protected void lazyLoad() {
        // isFirstLoad is cleared before initData so later visibility changes don't load again for
        // this view.
        if (isPrepared && isVisible && isFirstLoad) {
            isFirstLoad = false;
            initData();
            return;
        }
    }

    @Override
    public void toast(String msg) {
        NwApplication.showToast(msg);
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        hiddenLoadingDialog();
    }

}
