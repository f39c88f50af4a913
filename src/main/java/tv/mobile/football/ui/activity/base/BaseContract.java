/*
 * Screen/presenter contract: views offer loader, retry layout, toast and hasData; listeners get
 * view teardown.
 */
package tv.mobile.football.ui.activity.base;

public interface BaseContract {

    interface View {

        void showLoader(boolean showLoader);

        void showTryAgainLayout(int errorStringId);

        void hideTryAgainLayout();

        void showToast(int toastStringId);

        boolean hasData();
    }

    interface ActionsListener {

        void onDestroyView();
    }
}
