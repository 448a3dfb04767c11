package app.platform;

import Td.A_2;
import app.error.HomeCasinoGameDao;
import result.ErrorResult;
import result.SuccessState;

public final class ResultHandler {
    public final int kind;
    public final nf.o_2 target;

    /**
     * The int only picks the switch branch.
     */
    public ResultHandler(nf.o_2 target, int i) {
        this.kind = i;
        this.target = target;
    }

    public void handle(Lb.c_2 it) {
        nf.B0_2 vm;
        // Kind makes no difference: both branches post a SuccessState when it.a() is true and an
        // ErrorResult otherwise, always to target through R.
        switch (this.kind) {
            case 0: {
                if (it.a() == true) {
                    vm = this.target;
                    vm.R(new SuccessState(A_2.a, 2, false));
                } else {
                    vm = this.target;
                    vm.R(new ErrorResult(HomeCasinoGameDao.INSTANCE));
                }
                break;
            }
            default: {
                if (it.a() == true) {
                    vm = this.target;
                    vm.R(new SuccessState(A_2.a, 2, false));
                } else {
                    vm = this.target;
                    vm.R(new ErrorResult(HomeCasinoGameDao.INSTANCE));
                }
                break;
            }
        }
    }
}
