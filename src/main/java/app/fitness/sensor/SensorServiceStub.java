/*
 * Serves Google Fit sensor-service binder calls on behalf of a FitnessSensorService. onTransact
 * reads each request's parcelable and callback binder, checks that the caller's uid belongs to
 * Google Play services, and consults the service. It answers with a one-way transaction on the
 * caller's callback rather than through a reply parcel. Codes 2 and 3 answer a status callback
 * with Status.e or with a status built from code 13, depending on b() or c(). Code 1 wraps the
 * list from a() with Status.e in a DataSourcesResult.
 */
package app.fitness.sensor;

import android.app.AppOpsManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import binder.BinderStub;
import binder.FitnessCallback;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.result.DataSourcesResult;
import com.google.android.gms.fitness.service.FitnessSensorService;
import com.google.android.gms.fitness.service.FitnessSensorServiceRequest;
import com.google.android.gms.internal.fitness.zzeb;
import com.google.android.gms.internal.fitness.zzed;

import ipc.DataSourcesCallbackProxy;
import ipc.ParcelUtil;
import ipc.StatusCallbackProxy;

import java.util.Collections;
import java.util.List;

public final class SensorServiceStub extends BinderStub {
    public final FitnessSensorService service;

    public SensorServiceStub(FitnessSensorService service) {
        super("com.google.android.gms.fitness.internal.service.IFitnessSensorService", 2);
        this.service = service;
    }

    // Codes: 1 finds data sources, 2 registers, 3 unregisters.
    @Override // binder.BinderStub
    public final boolean onTransact(Parcel data, int code) throws RemoteException {
        FitnessSensorService fitnessSensorService = this.service;
        // Codes other than 1, 2 and 3 return false without reading the parcel.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    return false;
                }
                // Arguments are read in the order the caller wrote them: first the request
                // parcelable, then the callback binder.
                zzed dataSourceRequest = (zzed) ParcelUtil.readParcelable(data, zzed.CREATOR);
                IBinder readStrongBinder = data.readStrongBinder();
                FitnessCallback iStatusCallbackProxy = null;
                if (readStrongBinder != null) {
                    // queryLocalInterface yields the local object when the caller and the callback
                    // share a process. Otherwise the binder is wrapped in a new proxy that
                    // marshals calls to it.
                    IInterface iInterfaceQueryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.fitness.internal.IStatusCallback");
                    iStatusCallbackProxy = iInterfaceQueryLocalInterface instanceof StatusCallbackProxy ? (StatusCallbackProxy) iInterfaceQueryLocalInterface : new StatusCallbackProxy(readStrongBinder, "com.google.android.gms.fitness.internal.IStatusCallback", 2);
                }
                ParcelUtil.enforceNoDataAvail(data);
                // The calling uid is meaningful only while this transaction is being handled, so
                // it is read here inside onTransact.
                int callingUid = Binder.getCallingUid();
                Object systemService = fitnessSensorService.getSystemService("appops");
                // Only Google Play services may call in.
                ((AppOpsManager) systemService).checkPackage(callingUid, "com.google.android.gms");
                DataSource dataSource = dataSourceRequest.a;
                // When c() returns true, the callback gets Status.e; otherwise it gets a new
                // Status built from code 13.
                if (fitnessSensorService.c()) {
                    Status status = Status.e;
                    Parcel obtain = Parcel.obtain();
                    obtain.writeInterfaceToken(iStatusCallbackProxy.descriptor);
                    // A leading int of 0 stands for a null status, and 1 for a status that
                    // follows. The else branch writes 1 directly because its status is freshly
                    // built.
                    if (status == null) {
                        obtain.writeInt(0);
                    } else {
                        obtain.writeInt(1);
                        status.writeToParcel(obtain, 0);
                    }
                    try {
                        // Sends code 1 to the callback with flag 1, which makes it a one-way call,
                        // so this returns without waiting for the caller to process the status.
                        iStatusCallbackProxy.remote.transact(1, obtain, null, 1);
                    } finally {
                        // Recycled in finally so the pooled parcel is returned even when transact
                        // throws.
                        obtain.recycle();
                    }
                } else {
                    Status status = new Status(13, null, null, null);
                    Parcel obtain = Parcel.obtain();
                    obtain.writeInterfaceToken(iStatusCallbackProxy.descriptor);
                    obtain.writeInt(1);
                    status.writeToParcel(obtain, 0);
                    try {
                        iStatusCallbackProxy.remote.transact(1, obtain, null, 1);
                    } finally {
                        obtain.recycle();
                    }
                }
                return true;
            }
            // Code 2 reads a FitnessSensorServiceRequest and a status callback, in the same order
            // as code 3.
            FitnessSensorServiceRequest fitnessSensorServiceRequest = (FitnessSensorServiceRequest) ParcelUtil.readParcelable(data, FitnessSensorServiceRequest.CREATOR);
            IBinder readStrongBinder2 = data.readStrongBinder();
            FitnessCallback iStatusCallbackProxy2 = null;
            if (readStrongBinder2 != null) {
                IInterface iInterfaceQueryLocalInterface2 = readStrongBinder2.queryLocalInterface("com.google.android.gms.fitness.internal.IStatusCallback");
                iStatusCallbackProxy2 = iInterfaceQueryLocalInterface2 instanceof StatusCallbackProxy ? (StatusCallbackProxy) iInterfaceQueryLocalInterface2 : new StatusCallbackProxy(readStrongBinder2, "com.google.android.gms.fitness.internal.IStatusCallback", 2);
            }
            ParcelUtil.enforceNoDataAvail(data);
            int callingUid2 = Binder.getCallingUid();
            // Runs the same Google Play services package check as code 3, before b() is consulted.
            Object systemService2 = fitnessSensorService.getSystemService("appops");
            ((AppOpsManager) systemService2).checkPackage(callingUid2, "com.google.android.gms");
            // Here b() decides between Status.e and the status built from code 13.
            if (fitnessSensorService.b()) {
                Status status2 = Status.e;
                Parcel obtain2 = Parcel.obtain();
                obtain2.writeInterfaceToken(iStatusCallbackProxy2.descriptor);
                if (status2 == null) {
                    obtain2.writeInt(0);
                } else {
                    obtain2.writeInt(1);
                    status2.writeToParcel(obtain2, 0);
                }
                try {
                    iStatusCallbackProxy2.remote.transact(1, obtain2, null, 1);
                } finally {
                    obtain2.recycle();
                }
            } else {
                Status status2 = new Status(13, null, null, null);
                Parcel obtain2 = Parcel.obtain();
                obtain2.writeInterfaceToken(iStatusCallbackProxy2.descriptor);
                obtain2.writeInt(1);
                status2.writeToParcel(obtain2, 0);
                try {
                    iStatusCallbackProxy2.remote.transact(1, obtain2, null, 1);
                } finally {
                    obtain2.recycle();
                }
            }
            return true;
        }
        // Code 1 expects a data-sources callback instead of a status callback, and it always
        // reports Status.e.
        zzeb dataSourcesRequest = (zzeb) ParcelUtil.readParcelable(data, zzeb.CREATOR);
        IBinder readStrongBinder3 = data.readStrongBinder();
        FitnessCallback iDataSourcesCallbackProxy = null;
        if (readStrongBinder3 != null) {
            IInterface iInterfaceQueryLocalInterface3 = readStrongBinder3.queryLocalInterface("com.google.android.gms.fitness.internal.IDataSourcesCallback");
            iDataSourcesCallbackProxy = iInterfaceQueryLocalInterface3 instanceof DataSourcesCallbackProxy ? (DataSourcesCallbackProxy) iInterfaceQueryLocalInterface3 : new DataSourcesCallbackProxy(readStrongBinder3, "com.google.android.gms.fitness.internal.IDataSourcesCallback", 2);
        }
        ParcelUtil.enforceNoDataAvail(data);
        int callingUid3 = Binder.getCallingUid();
        Object systemService3 = fitnessSensorService.getSystemService("appops");
        ((AppOpsManager) systemService3).checkPackage(callingUid3, "com.google.android.gms");
        Collections.unmodifiableList(dataSourcesRequest.a);
        List dataSources = fitnessSensorService.a();
        // The list from a() and Status.e form the DataSourcesResult. Its marker is written as 1
        // because the result was just created.
        Parcelable result = new DataSourcesResult(dataSources, Status.e);
        Parcel obtain3 = Parcel.obtain();
        obtain3.writeInterfaceToken(iDataSourcesCallbackProxy.descriptor);
        obtain3.writeInt(1);
        result.writeToParcel(obtain3, 0);
        try {
            iDataSourcesCallbackProxy.remote.transact(1, obtain3, null, 1);
        } finally {
            obtain3.recycle();
        }
        return true;
    }
}
