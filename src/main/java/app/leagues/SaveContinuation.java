package app.leagues;

public final class SaveContinuation extends Wd.c_2 {
    public Object result;
    public int label;
    public final LeagueUseCases owner;

    public SaveContinuation(LeagueUseCases leagueUseCases, Wd.c_2 continuation) {
        super(continuation);
        this.owner = leagueUseCases;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        this.result = arg0;
        // Resuming stores the result, sets the sign bit and re-enters getLeagueForNotification
        // with null.
        this.label |= 0x80000000;
        return this.owner.getLeagueForNotification(null, this);
    }
}
