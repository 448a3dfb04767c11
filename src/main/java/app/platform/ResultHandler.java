/*
 * Converts a callback result into a completion of a CompletableDeferred. A true result from it.a()
 * becomes a SuccessState carrying Unit, and anything else becomes an ErrorResult wrapping
 * HomeCasinoGameDao.INSTANCE.
 */
package app.platform;

import app.error.HomeCasinoGameDao;
import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;
import be.evvaria.meridianbet.core.wrapper.ErrorResult;
import be.evvaria.meridianbet.core.wrapper.SuccessState;

public final class ResultHandler {
    public final int kind;
    public final CompletableDeferred target;

    public ResultHandler(CompletableDeferred target, int i) {
        this.kind = i;
        this.target = target;
    }

    public void handle(Lb.c_2 it) {
        CompletableDeferred vm;
        // Kind makes no difference: both branches post a SuccessState when it.a() is true and an
        // ErrorResult otherwise, always to target through complete.
        switch (this.kind) {
            case 0: {
                if (it.a() == true) {
                    vm = this.target;
                    // complete takes effect only while the deferred is still active. A later
                    // result does not replace an earlier one, and that call simply returns false.
                    vm.complete(new SuccessState(Unit.INSTANCE, 2, false));
                } else {
                    vm = this.target;
                    vm.complete(new ErrorResult(HomeCasinoGameDao.INSTANCE));
                }
                break;
            }
            default: {
                if (it.a() == true) {
                    vm = this.target;
                    vm.complete(new SuccessState(Unit.INSTANCE, 2, false));
                } else {
                    vm = this.target;
                    vm.complete(new ErrorResult(HomeCasinoGameDao.INSTANCE));
                }
                break;
            }
        }
    }
}
