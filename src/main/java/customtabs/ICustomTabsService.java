package customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface {

    public static abstract class a extends Binder implements ICustomTabsService {

        // Returns the local implementation if the binder lives in this process, otherwise a proxy.
        public static ICustomTabsService a(IBinder obj) {
            if (obj == null) {
                return null;
            }

            // This descriptor must match the interface token the proxy writes. An object found
            // under it in this process is used directly, with no parceling.
            IInterface iInterfacec = obj.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            // A local object that does not implement this interface falls through to a proxy.
            if (iInterfacec != null)
                if (iInterfacec instanceof ICustomTabsService) {
                    return (ICustomTabsService) iInterfacec;
                }
            return new a_2(obj);

        }

        public static class a_2 implements ICustomTabsService {

            public IBinder f;

            public a_2(IBinder remote) {
                f = remote;
            }

            /**
             * Sends transaction 2 and blocks for the reply, because flag 0 is not one-way.
             * readException rethrows a remote failure before the result is read, and any nonzero
             * int means true.
             */
            public boolean a(long value) throws RemoteException {
                boolean bool = false;
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    parcel1.writeLong(value);
                    IBinder remote = this.f;
                    boolean b = false;
                    remote.transact(2, parcel1, parcel2, 0);
                    parcel2.readException();
                    bool = parcel2.readInt() != 0 ? true : b;
                    return bool;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            /**
             * Transaction 3. A null argument is still written as a null binder, so the remote side
             * always reads one binder slot.
             */
            public boolean a(d.a.a.a remoteInterface) throws RemoteException {
                boolean bool = false;
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    IBinder iBinder;
                    parcel1.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    if (remoteInterface != null) {
                        iBinder = remoteInterface.asBinder();
                    } else iBinder = null;
                    parcel1.writeStrongBinder(iBinder);
                    this.f.transact(3, parcel1, parcel2, 0);
                    parcel2.readException();
                    int i = parcel2.readInt();
                    if (i != 0) bool = true;
                    return bool;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return f;
            }
        }
    }


}
