package app.casino.ui;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import java.util.HashMap;

import app.viewmodel.AppSessionViewModel;
import app.viewmodel.SubmitChangesBlock;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SubmitClickListener implements View.OnClickListener {
   public final int caseIndex;
   public final ChangeEmailFragment owner;

   public SubmitClickListener(ChangeEmailFragment owner, int caseIndex) {
      this.caseIndex = caseIndex;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch (this.caseIndex) {
         case 0: {
            ChangeEmailFragment owner = this.owner;
            AppSessionViewModel viewModel = owner.getSessionViewModel();
            // Params are built here, on the click thread, before the background job starts reading
            // them.
            HashMap params = owner.buildParams();
            // Tied to the view model's scope, so the submit job outlives this click and stops when
            // that model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SubmitChangesBlock(viewModel, params, null));
            return;
         }
         // Indices 1 and above, and negatives, only dismiss.
         case 1:
            this.owner.dismiss();
            return;
         default:
            this.owner.dismiss();
            return;
      }
   }
}
