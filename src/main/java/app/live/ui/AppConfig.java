package app.live.ui;

public final class AppConfig extends BaseDialog {

    // 以空 Context 调用父类构造
    protected AppConfig() {
        // The parent gets a null Context, so this instance has no context of its own.
        super(null);
    }

}
