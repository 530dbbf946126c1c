/*
 * Defines the Binder interface a service uses to push events back to a registered client. The
 * events are a full replacement list of log lines, a single log line, an alert with an int type
 * and a message, and a new status int. The client implements Stub and hands it to
 * IService.registerCallback, and the service then holds a Proxy. Each Proxy method writes the
 * token and its arguments, sends a blocking transaction and rethrows any exception that the
 * client's onTransact wrote into the reply. Each method reads its arguments in the same order that
 * its Proxy method writes them.
 */
package com.telnedor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IServiceCallback extends IInterface {
    abstract class Stub extends Binder implements IServiceCallback {
        public Stub(){ this.attachInterface(this,DESCRIPTOR); }
        /**
         * Returns null for a null binder, the local implementation when the callback lives in the
         * service's own process, and otherwise a Proxy around the remote binder.
         */
        public static IServiceCallback asInterface(IBinder iBinder) {
            if(iBinder == null)
                return null;
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if((iInterface != null) && (iInterface instanceof IServiceCallback))
                return (IServiceCallback) iInterface;
            return new Proxy(iBinder);
        }
        @Override public IBinder asBinder(){ return this; }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // A call code outside the user range skips the token check; any other call fails if
            // its token is not DESCRIPTOR.
            if(code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION)
                data.enforceInterface(DESCRIPTOR);
            switch(code){
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onServiceResetLogs: {
                    // Reads the list that writeStringList produced on the proxy side; a null list
                    // sent by the service arrives here as null rather than empty.
                    List<String> logs = data.createStringArrayList();
                    this.onServiceResetLogs(logs);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onServiceWriteLog: {
                    String log = data.readString();
                    this.onServiceWriteLog(log);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onServiceAlert: {
                    // The type is read before the message, matching the proxy, which writes the
                    // type and then the message; if either side changed the order, the fields
                    // would be misread.
                    int type = data.readInt();
                    String message = data.readString();
                    this.onServiceAlert(type,message);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onServiceStatusChanged: {
                    int status = data.readInt();
                    this.onServiceStatusChanged(status);
                    reply.writeNoException();
                    return true;
                }
                default: return super.onTransact(code,data,reply,flags);
            }
        }
        private static class Proxy implements IServiceCallback {
            private IBinder mRemote;
            Proxy(IBinder iBinder){ this.mRemote = iBinder; }
            @Override public IBinder asBinder(){ return this.mRemote; }
            public String getInterfaceDescriptor(){ return DESCRIPTOR; }

            @Override public void onServiceResetLogs(List<String> logs) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStringList(logs);
                    // With flags 0 the service's calling thread blocks until the client's method
                    // returns, so a slow callback stalls the service.
                    this.mRemote.transact(Stub.TRANSACTION_onServiceResetLogs,_data,_reply,0);
                    _reply.readException();
                }finally{ _reply.recycle(); _data.recycle(); }
            }
            @Override public void onServiceWriteLog(String log) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(log);
                    this.mRemote.transact(Stub.TRANSACTION_onServiceWriteLog,_data,_reply,0);
                    _reply.readException();
                }finally{ _reply.recycle(); _data.recycle(); }
            }
            @Override public void onServiceAlert(int type, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeString(message);
                    this.mRemote.transact(Stub.TRANSACTION_onServiceAlert,_data,_reply,0);
                    _reply.readException();
                }finally{ _reply.recycle(); _data.recycle(); }
            }
            @Override public void onServiceStatusChanged(int status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(status);
                    this.mRemote.transact(Stub.TRANSACTION_onServiceStatusChanged,_data,_reply,0);
                    _reply.readException();
                }finally{ _reply.recycle(); _data.recycle(); }
            }
        }
        /**
         * Codes run in reverse declaration order: onServiceStatusChanged is
         * FIRST_CALL_TRANSACTION+0 and onServiceResetLogs is +3. Both ends must share this
         * numbering, because a client and a service built with different numbers would dispatch
         * each event to the wrong method.
         */
        static final int TRANSACTION_onServiceResetLogs = (FIRST_CALL_TRANSACTION+3);
        static final int TRANSACTION_onServiceWriteLog = (FIRST_CALL_TRANSACTION+2);
        static final int TRANSACTION_onServiceAlert = (FIRST_CALL_TRANSACTION+1);
        static final int TRANSACTION_onServiceStatusChanged = (FIRST_CALL_TRANSACTION+0);
    }
    /**
     * Does nothing for every event and returns a null binder, so it can stand in where a callback
     * object is required but no events matter.
     */
    class Default implements IServiceCallback {
        @Override public IBinder asBinder(){ return null; }
        @Override public void onServiceResetLogs(List<String> logs) throws RemoteException {}
        @Override public void onServiceWriteLog(String log) throws RemoteException {}
        @Override public void onServiceAlert(int type, String message) throws RemoteException {}
        @Override public void onServiceStatusChanged(int status) throws RemoteException {}
    }
    String DESCRIPTOR = "com.telnedor.IServiceCallback";
    void onServiceResetLogs(List<String> logs) throws RemoteException;
    void onServiceWriteLog(String log) throws RemoteException;
    void onServiceAlert(int type, String message) throws RemoteException;
    void onServiceStatusChanged(int status) throws RemoteException;
}
