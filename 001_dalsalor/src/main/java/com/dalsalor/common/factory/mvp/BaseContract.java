package com.dalsalor.common.factory.mvp;

/**
 * Marker of a screen contract; each contract nests its own Model, View and Presenter.
 */
public interface BaseContract {

    interface Model {
    }

    /**
     * Implemented by the screen; the base activity and fragment show messages as toasts.
     */
    interface View<P extends Presenter> {
        void showInfo(String msg);

        void showError(String msg);
    }

    interface Presenter {
        void start();

        void destroy();
    }
}
