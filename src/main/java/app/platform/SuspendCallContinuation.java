package app.platform;

public final class SuspendCallContinuation extends Wd.c_2 {
    public Object result;
    public int label;
    public final MarketingCloudSync delegate;

    public SuspendCallContinuation(MarketingCloudSync marketingCloudSync, Wd.c_2 continuation) {
        super(continuation);
        this.delegate = marketingCloudSync;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        this.result = arg0;
        // The sign bit is set before re-entering syncMarketingCloud, which receives 0 and this
        // continuation as arguments.
        this.label |= 0x80000000;
        return this.delegate.syncMarketingCloud(0, this);
    }
}
