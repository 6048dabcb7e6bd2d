/*
 * Client-side Binder plumbing for a custom-tabs service. asInterface returns either an in-process
 * implementation or a Proxy that wraps the remote binder. Each Proxy method packs its arguments
 * into a request Parcel and sends it through mRemote.transact with a fixed transaction code, then
 * decodes a boolean from the reply. The descriptor string is written in three places, and all
 * three must stay identical.
 */
package android.support.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface {

    public static abstract class Stub extends Binder implements ICustomTabsService {

        // Returns the local implementation if the binder lives in this process, otherwise a proxy.
        public static ICustomTabsService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            // queryLocalInterface only returns a non-null object for a binder in this process. The
            // instanceof check makes sure that object can be cast; if it cannot, the code falls
            // through to a Proxy.
            if (iin != null)
                if (iin instanceof ICustomTabsService) {
                    return (ICustomTabsService) iin;
                }
            return new Proxy(obj);

        }

        public static class Proxy implements ICustomTabsService {

            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            public boolean warmup(long flags) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    parcel1.writeLong(flags);
                    // Code 2 must match the code the service side dispatches on. Flag 0 makes this
                    // a blocking two-way call, so the reply parcel is filled before transact
                    // returns.
                    mRemote.transact(2, parcel1, parcel2, 0);
                    // readException rethrows any exception the remote side wrote into the reply,
                    // before the result int is read. A reply of 0 gives false and any other value
                    // gives true.
                    parcel2.readException();
                    return parcel2.readInt() != 0;
                } finally {
                    // Recycling happens in finally, so both pooled parcels are returned even when
                    // transact or readException throws.
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A null callback is sent as a null binder instead of being dereferenced.
                    parcel1.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(3, parcel1, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt() != 0;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }
        }
    }
}
