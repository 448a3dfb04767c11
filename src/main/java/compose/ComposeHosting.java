/*
 * Places composable content into an activity's content frame, reusing the frame's first child when
 * it is already the hosting view and otherwise creating a new one. For a new host, it registers
 * the activity as lifecycle, view-model-store and saved-state owner on the decor view wherever
 * none exists, then sets the host as the content view.
 */
package compose;

import app.tasks.GetTopLiveEventsContinuation;

import content.ComposeContent;

import activity.BaseActivity;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

public abstract class ComposeHosting {

    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so a new host view wraps its content in both
     * directions.
     */
    public static final ViewGroup.LayoutParams wrapContentParams;

    public static final void setComposeContent(BaseActivity contentParent, ComposeContent content) {
        ViewGroup contentView = (ViewGroup) contentParent.getWindow().getDecorView().findViewById(android.R.id.content);
        // Only the first child is inspected, and any other child of the content frame is ignored.
        View firstChild = contentView.getChildAt(0);
        GetTopLiveEventsContinuation existingComposeView = null;
        if (firstChild instanceof GetTopLiveEventsContinuation) {
            existingComposeView = (GetTopLiveEventsContinuation) firstChild;
        }
        // Reuse the view already hosting the content, otherwise install a new one
        if (existingComposeView != null) {
            existingComposeView.setParentCompositionContext(null);
            existingComposeView.setContent(content);
        } else {
            GetTopLiveEventsContinuation composeView = new GetTopLiveEventsContinuation(contentParent);
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            View decor = contentParent.getWindow().getDecorView();
            // Owners already present on the decor view are left in place. The checks run before
            // setContentView so that the new view attaches with the owners reachable through its
            // ancestors.
            if (ViewTreeLifecycleOwner.get(decor) == null) {
                ViewTreeLifecycleOwner.set(decor, contentParent);
            }

            if (ViewTreeViewModelStoreOwner.get(decor) == null) {
                ViewTreeViewModelStoreOwner.set(decor, contentParent);
            }

            if (ViewTreeSavedStateRegistryOwner.get(decor) == null) {
                ViewTreeSavedStateRegistryOwner.set(decor, contentParent);
            }

            contentParent.setContentView(composeView, wrapContentParams);
        }

    }

    static {
        wrapContentParams = new ViewGroup.LayoutParams(-2, -2);
    }
}
