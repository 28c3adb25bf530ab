package app.main.listeners;

import android.view.View;

import c.e.b.d.a.a.l;
import c.e.b.d.a.h.k;

import com.bralarex.motivationalquotesinhindi.MainActivity;

/**
 * Completes an update that has already been downloaded, using the activity's app update manager.
 */
public class CompleteUpdateClickListener implements View.OnClickListener{

    public final MainActivity activity;

    public CompleteUpdateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        c.e.b.d.a.a.b_2 updateManager = activity.appUpdateManager;
        // Without an update manager nothing happens, so clicks made before it is set are lost.
        if(updateManager != null){
            // The cast assumes the manager is always an e_2 instance; any other implementation
            // would throw here.
            c.e.b.d.a.a.e_2 managerImpl = (c.e.b.d.a.a.e_2) updateManager;
            l updateService = managerImpl.a;
            String packageName = managerImpl.c.getPackageName();
            // The completeUpdate call is queued only when the service connection field is set;
            // otherwise l.a() is called instead.
            if (updateService.a != null) {
                l.e.a(4, "completeUpdate(%s)", new Object[]{packageName});
                k task = new k<>();
                updateService.a.a(new c.e.b.d.a.a.h_2(updateService, task, task, packageName));
            } else {
                l.a();
            }
        }
    }
}
