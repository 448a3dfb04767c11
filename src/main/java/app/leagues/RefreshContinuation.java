package app.leagues;

public final class RefreshContinuation extends Wd.c_2 {
    public Object arg;
    public Object entry;
    public Object value;
    public int label;
    public final SetFavoriteLeagueUseCase owner;

    public RefreshContinuation(SetFavoriteLeagueUseCase setFavoriteLeagueUseCase, Wd.c_2 continuation) {
        super(continuation);
        this.owner = setFavoriteLeagueUseCase;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        this.value = arg0;
        // Resuming stores the value, sets the sign bit and re-enters
        // SetFavoriteLeagueUseCase.execute with null and this.
        this.label |= 0x80000000;
        return this.owner.execute(null, this);
    }
}
