/*
 * Defines a Binder interface through which a client reads a status integer and registers or
 * unregisters an IServiceCallback. Callers in another process get a Proxy from Stub.asInterface,
 * which writes the interface token and arguments into a Parcel and sends a numbered transaction.
 * On the service side, a subclass of Stub receives it in onTransact, checks the token, reads the
 * arguments in the same order and runs the implementation. getStatus and registerCallback wait for
 * a reply, while unregisterCallback is sent one-way.
 */
package com.telnedor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IService extends IInterface {
    abstract class Stub extends Binder implements IService {
        /**
         * Registering under DESCRIPTOR lets queryLocalInterface find this object when the caller
         * is in the same process.
         */
        public Stub(){ this.attachInterface(this,DESCRIPTOR); }
        /**
         * Returns null for a null binder, the local object itself when it lives in this process
         * (calls then skip marshalling), and otherwise a Proxy that marshals every call.
         */
        public static IService asInterface(IBinder iBinder) {
            if(iBinder == null)
                return null;
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if((iInterface != null) && (iInterface instanceof IService))
                return (IService) iInterface;
            return new Proxy(iBinder);
        }
        @Override public IBinder asBinder(){ return this; }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user call codes carry the token, so system codes such as INTERFACE_TRANSACTION
            // are answered without one; enforceInterface throws on a token that does not match.
            if(code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION)
                data.enforceInterface(DESCRIPTOR);
            switch(code){
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getStatus: {
                    int status = this.getStatus();
                    reply.writeNoException();
                    reply.writeInt(status);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    // Wraps the client's binder so the service can call back into the client; a
                    // null binder yields a null callback.
                    this.registerCallback(IServiceCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    // Nothing is written to the reply because the proxy sends this call with
                    // FLAG_ONEWAY and a null reply parcel.
                    this.unregisterCallback(IServiceCallback.Stub.asInterface(data.readStrongBinder()));
                    return true;
                }
                default: return super.onTransact(code,data,reply,flags);
            }
        }
        private static class Proxy implements IService {
            private IBinder mRemote;
            Proxy(IBinder iBinder){ this.mRemote = iBinder; }
            @Override public IBinder asBinder(){ return this.mRemote; }
            public String getInterfaceDescriptor(){ return DESCRIPTOR; }

            @Override public int getStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getStatus,_data,_reply,0);
                    // Rethrows any exception the service wrote before the status int is read.
                    _reply.readException();
                    return _reply.readInt();
                }finally{ _reply.recycle(); _data.recycle(); }
            }
            @Override public void registerCallback(IServiceCallback iServiceCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongInterface(iServiceCallback);
                    this.mRemote.transact(Stub.TRANSACTION_registerCallback,_data,_reply,0);
                    _reply.readException();
                }finally{ _reply.recycle(); _data.recycle(); }
            }
            @Override public void unregisterCallback(IServiceCallback iServiceCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongInterface(iServiceCallback);
                    // FLAG_ONEWAY returns once the transaction is queued, so no reply parcel is
                    // needed and the caller never sees the service's exceptions.
                    this.mRemote.transact(Stub.TRANSACTION_unregisterCallback,_data,null,FLAG_ONEWAY);
                }finally{ _data.recycle(); }
            }
        }
        /**
         * Proxy and Stub share these numbers, so changing one changes the wire protocol for both
         * ends.
         */
        static final int TRANSACTION_getStatus = (FIRST_CALL_TRANSACTION+0);
        static final int TRANSACTION_registerCallback = (FIRST_CALL_TRANSACTION+1);
        static final int TRANSACTION_unregisterCallback = (FIRST_CALL_TRANSACTION+2);
    }
    class Default implements IService {
        @Override public IBinder asBinder(){ return null; }
        @Override public int getStatus() throws RemoteException { return 0; }
        @Override public void registerCallback(IServiceCallback iServiceCallback) throws RemoteException {}
        @Override public void unregisterCallback(IServiceCallback iServiceCallback) throws RemoteException {}
    }
    String DESCRIPTOR = "com.telnedor.IService";
    int getStatus() throws RemoteException;
    void registerCallback(IServiceCallback iServiceCallback) throws RemoteException;
    void unregisterCallback(IServiceCallback iServiceCallback) throws RemoteException;
}
