package app.ads.loading;

// Stand-in for the ad SDK's service of one view-based ad type.
public abstract class AdServiceHandler<A extends AdPlacement, R extends AdRequest> extends AdService<A, R, LockHolder> {

    public AdServiceHandler(LockHolder lockHolder) {
        super(lockHolder);
    }

    public abstract AdViewHandler<R, A> getViewHandler();
}
