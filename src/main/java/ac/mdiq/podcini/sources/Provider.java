/*
 * Lets the app query a feed-source component, possibly in another process, about feeds, episodes,
 * media and captions, and carries those calls over Binder. A caller turns an IBinder into a
 * Provider with Stub.asInterface and gets either the local Stub itself or a Proxy. Each Proxy
 * method writes the interface token and its arguments into a Parcel and calls transact with a
 * fixed code. Stub.onTransact reads them back in the same order, calls the implementation and
 * writes the reply, using the _Parcel null-marking layout that both sides must share.
 */
package ac.mdiq.podcini.sources;

import ac.mdiq.podcini.shared.CaptionSpec;
import ac.mdiq.podcini.shared.EpisodeIPC;
import ac.mdiq.podcini.shared.FeedIPC;
import ac.mdiq.podcini.shared.HTTPAttribs;
import ac.mdiq.podcini.shared.MediaSpecs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

public interface Provider extends IInterface {
    /**
     * Every Proxy call writes this string as its interface token and onTransact checks it with
     * enforceInterface; Stub also registers itself under it, so changing it on one side only makes
     * calls fail the token check.
     */
    public static final String DESCRIPTOR = "ac.mdiq.podcini.sources.Provider";

    // feed attributes
    public HTTPAttribs httpAtribsFor(String feedURL);

    /**
     * Carried across the binder as a plain int in both directions, with no presence flag; Default
     * answers 0 for every URL.
     */
    public int canHandleUrl(String feedURL);

    // what is to be updated for a feed
    public FeedIPC feedToUpdate(String feedURL);

    /**
     * Sent with writeStringList and read with createStringArrayList, which keep a null result
     * null, so callers must be ready for null, which Default always returns.
     */
    public List<String> feedsTitlesAtUrl(String feedURL);

    /**
     * maxEpisodes goes into the parcel as an int right after the URL; Proxy names it nItems, but
     * only the order of writes and reads links the two sides.
     */
    public FeedIPC buildFeed(String feedURL, int maxEpisodes);

    // media and associated stuff
    public MediaSpecs getMediaSpecs(String itemURL, List<String> desired, boolean strict) throws RemoteException;

    /**
     * Goes out through _Parcel.writeTypedList and comes back through createTypedArrayList, so a
     * null list stays null and null entries inside a list stay null.
     */
    public List<CaptionSpec> getCaptionSpecs(String itemURL);

    // episode
    public EpisodeIPC buildEpisode(String itemURL);

    public String getEpisodeDescription(String itemURL);

    /**
     * Arguments travel int first, then long; the stub reads them with readInt then readLong, so
     * swapping the order on either side misreads the parcel.
     */
    public List<EpisodeIPC> getEpisodes(int maxEpis, long lastPubTime);

    /** Default implementation returning null or 0 from every call. */
    class Default implements ac.mdiq.podcini.sources.Provider {
        /**
         * No binder backs a Default instance, so there is nothing to return.
         */
        public IBinder asBinder() {
            return null;
        }
        @Override
        public HTTPAttribs httpAtribsFor(String feedURL) {
            return null;
        }

        @Override
        public int canHandleUrl(String feedURL) {
            return 0;
        }

        @Override
        public FeedIPC feedToUpdate(String feedURL) {
            return null;
        }

        @Override
        public List<String> feedsTitlesAtUrl(String feedURL) {
            return null;
        }
        @Override
        public FeedIPC buildFeed(String feedURL, int maxEpisodes) {
            return null;
        }
        @Override
        public MediaSpecs getMediaSpecs(String itemURL,
                                        List<String> desired, boolean strict) {
            return null;
        }
        @Override
        public List<CaptionSpec> getCaptionSpecs(String itemURL) {
            return null;
        }
        @Override
        public EpisodeIPC buildEpisode(String itemURL) {
            return null;
        }
        @Override
        public String getEpisodeDescription(String itemURL) {
            return null;
        }
        @Override
        public List<EpisodeIPC> getEpisodes(int maxEpis, long lastPubTime) {
            return null;
        }
    }

    /** Local-side IPC stub implementation. */
    public static abstract class Stub extends Binder implements Provider {
        /**
         * The codes are not numbered in declaration order (buildEpisode is 3, feedToUpdate is 9),
         * and onTransact switches on the same values written as literals, so changing a constant
         * here without its case there routes the call to a different method.
         */
        static final int TRANSACTION_httpAtribsFor = 1;
        static final int TRANSACTION_canHandleUrl = 2;
        static final int TRANSACTION_feedToUpdate = 9;
        static final int TRANSACTION_feedsTitlesAtUrl = 7;
        static final int TRANSACTION_buildFeed = 8;
        static final int TRANSACTION_getMediaSpecs = 6;
        static final int TRANSACTION_getCaptionSpecs = 5;
        static final int TRANSACTION_buildEpisode = 3;
        static final int TRANSACTION_getEpisodeDescription = 4;
        static final int TRANSACTION_getEpisodes = 10;

        /**
         * attachInterface stores this object under DESCRIPTOR, which is what lets
         * queryLocalInterface in asInterface return it directly when caller and service share a
         * process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ac.mdiq.podcini.sources.Provider interface,
         * generating a proxy if needed.
         */
        public static ac.mdiq.podcini.sources.Provider asInterface(android.os.IBinder obj) {
            // A null binder yields a null Provider rather than a Proxy wrapped around nothing.
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface finds an object only when the binder is a local Stub; for a
            // remote binder it returns null and the code falls through to a Proxy, so every call
            // then goes through transact.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ac.mdiq.podcini.sources.Provider))) {
                return ((ac.mdiq.podcini.sources.Provider) iin);
            }
            return new Proxy(obj);
        }

        /**
         * Serves one incoming call: check the token, read the arguments in the exact order the
         * matching Proxy method wrote them, call the implementation, then write the no-exception
         * header followed by the result. For code 6 the parcel holds the URL, the desired list and
         * strict as an int, in that order.
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
            // Only the user range 1 to 0xffffff carries an interface token; framework codes such
            // as INTERFACE_TRANSACTION lie outside it, and enforceInterface on them would try to
            // read a token the sender never wrote.
            if (code >= 1 && code <= 0xffffff) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the framework's descriptor query with the same string the token
                    // check uses.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1: {
                    HTTPAttribs _result = this.httpAtribsFor(data.readString());
                    reply.writeNoException();
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, telling writeToParcel
                    // the object is a return value; a null result is sent as a lone 0 int.
                    _Parcel.writeTypedObject(reply, _result, 1);
                    return true;
                }
                case 2: {
                    int _result = this.canHandleUrl(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 3: {
                    EpisodeIPC _result = this.buildEpisode(data.readString());
                    reply.writeNoException();
                    _Parcel.writeTypedObject(reply, _result, 1);
                    return true;
                }
                case 4: {
                    String _result = getEpisodeDescription(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 5: {
                    List<CaptionSpec> _result = this.getCaptionSpecs(data.readString());
                    reply.writeNoException();
                    // A null list becomes -1; otherwise the count goes first and then each element
                    // with its own presence flag, the layout createTypedArrayList reads back in
                    // Proxy.getCaptionSpecs.
                    _Parcel.writeTypedList(reply, _result, 1);
                    return true;
                }
                case 6: {
                    // strict arrives as an int: the Proxy writes 1 for true and 0 for false, and
                    // any nonzero value becomes true here.
                    MediaSpecs _result = getMediaSpecs(data.readString(), data.createStringArrayList(), (0 != data.readInt()));
                    reply.writeNoException();
                    _Parcel.writeTypedObject(reply, _result, 1);
                    return true;
                }
                case 7: {
                    List<String> _result = feedsTitlesAtUrl(data.readString());
                    reply.writeNoException();
                    reply.writeStringList(_result);
                    return true;
                }
                case 8: {
                    FeedIPC _result = buildFeed(data.readString(), data.readInt());
                    reply.writeNoException();
                    _Parcel.writeTypedObject(reply, _result, 1);
                    return true;
                }
                case 9: {
                    FeedIPC _result = feedToUpdate(data.readString());
                    reply.writeNoException();
                    _Parcel.writeTypedObject(reply, _result, 1);
                    return true;
                }
                case 10: {
                    // readInt must come before readLong to match the order Proxy.getEpisodes
                    // writes them.
                    List<EpisodeIPC> _result = this.getEpisodes(data.readInt(),
                            data.readLong());
                    reply.writeNoException();
                    _Parcel.writeTypedList(reply, _result, 1);
                    return true;
                }
            }
            // Codes no case matches go to Binder.onTransact, which handles the remaining framework
            // codes and returns false for anything else.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public android.os.IBinder asBinder() {
            // Stub is its own binder, so the local object and the binder handed to other processes
            // are the same instance.
            return this;
        }

        /**
         * Client side of the interface, holding only the remote binder; each method packs its
         * arguments, blocks in transact with flags 0 until the reply comes back, and unpacks the
         * result.
         */
        private static class Proxy implements ac.mdiq.podcini.sources.Provider {
            private android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Pattern shared by the Proxy methods: obtain two pooled parcels, write token and
             * arguments, transact, let readException rethrow what the service reported, read the
             * result, and recycle both parcels in finally so they go back to the pool even when
             * the call throws.
             */
            @Override
            public HTTPAttribs httpAtribsFor(String feedURL) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                HTTPAttribs _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(feedURL);
                    try {
                        this.mRemote.transact(Stub.TRANSACTION_httpAtribsFor, _data, _reply, 0);
                    } catch (RemoteException e) {
                        // The interface method does not declare RemoteException, so sneakyThrow
                        // rethrows the same object unwrapped; callers can receive a
                        // RemoteException the compiler never made them catch.
                        throw sneakyThrow(e);
                    }
                    // readException consumes the header that writeNoException wrote, or rethrows
                    // the exception the service wrote there instead; it must come before reading
                    // the result because the result follows that header.
                    _reply.readException();
                    _result = _Parcel.readTypedObject(_reply, HTTPAttribs.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int canHandleUrl(String feedURL) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(feedURL);
                    try {
                        this.mRemote.transact(Stub.TRANSACTION_canHandleUrl, _data, _reply, 0);
                    } catch (RemoteException e) {
                        throw sneakyThrow(e);
                    }
                    _reply.readException();
                    // Read directly with no presence flag, matching reply.writeInt on the stub
                    // side.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public EpisodeIPC buildEpisode(String itemURL) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                EpisodeIPC _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(itemURL);
                    try {
                        this.mRemote.transact(Stub.TRANSACTION_buildEpisode, _data, _reply, 0);
                    } catch (RemoteException e) {
                        throw sneakyThrow(e);
                    }
                    _reply.readException();
                    // A 0 flag from the stub turns into a null EpisodeIPC without calling the
                    // creator.
                    _result = _Parcel.readTypedObject(_reply, EpisodeIPC.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getEpisodeDescription(String itemURL) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(itemURL);
                    try {
                        this.mRemote.transact(Stub.TRANSACTION_getEpisodeDescription, _data, _reply, 0);
                    } catch (RemoteException e) {
                        throw sneakyThrow(e);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<CaptionSpec> getCaptionSpecs(String itemURL) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<CaptionSpec> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(itemURL);
                    try {
                        this.mRemote.transact(Stub.TRANSACTION_getCaptionSpecs, _data, _reply, 0);
                    } catch (RemoteException e) {
                        throw sneakyThrow(e);
                    }
                    _reply.readException();
                    // A -1 count from writeTypedList comes back as a null list rather than an
                    // empty one.
                    _result = _reply.createTypedArrayList(CaptionSpec.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * This Proxy method declares RemoteException, so a transact failure propagates as an
             * ordinary checked exception instead of through sneakyThrow.
             */
            @Override
            public MediaSpecs getMediaSpecs(String itemURL, List<String> desired, boolean strict) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                MediaSpecs _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(itemURL);
                    _data.writeStringList(desired);
                    // The boolean is encoded as 1 or 0 because case 6 reads it back with readInt.
                    _data.writeInt(strict?1:0);
                    this.mRemote.transact(Stub.TRANSACTION_getMediaSpecs, _data, _reply, 0);
                    _reply.readException();
                    _result = _Parcel.readTypedObject(_reply, MediaSpecs.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<String> feedsTitlesAtUrl(String feedURL) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(feedURL);
                    try {
                        this.mRemote.transact(Stub.TRANSACTION_feedsTitlesAtUrl, _data, _reply, 0);
                    } catch (RemoteException e) {
                        throw sneakyThrow(e);
                    }
                    _reply.readException();
                    // createStringArrayList reads the writeStringList layout, so a null list from
                    // the service returns as null.
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override
            public FeedIPC buildFeed(String feedURL, int nItems) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                FeedIPC _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(feedURL);
                    // Written after the URL, matching case 8, which calls readString before
                    // readInt.
                    _data.writeInt(nItems);
                    try {
                        this.mRemote.transact(Stub.TRANSACTION_buildFeed, _data, _reply, 0);
                    } catch (RemoteException e) {
                        throw sneakyThrow(e);
                    }
                    _reply.readException();
                    _result = _Parcel.readTypedObject(_reply, FeedIPC.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public FeedIPC feedToUpdate(String feedURL) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                FeedIPC _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(feedURL);
                    try {
                        this.mRemote.transact(Stub.TRANSACTION_feedToUpdate, _data, _reply, 0);
                    } catch (RemoteException e) {
                        throw sneakyThrow(e);
                    }
                    _reply.readException();
                    _result = _Parcel.readTypedObject(_reply, FeedIPC.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<EpisodeIPC> getEpisodes(int nEpisodes, long hwPubTime) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<EpisodeIPC> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nEpisodes);
                    // The long follows the int, mirroring the readInt then readLong order in case
                    // 10.
                    _data.writeLong(hwPubTime);
                    try {
                        this.mRemote.transact(Stub.TRANSACTION_getEpisodes, _data, _reply, 0);
                    } catch (RemoteException e) {
                        throw sneakyThrow(e);
                    }
                    _reply.readException();
                    _result = _reply.createTypedArrayList(EpisodeIPC.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            // Rethrows a checked exception without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is unchecked and erased, so nothing is checked at run time and the
                // original Throwable is thrown unchanged; T is inferred as RuntimeException at the
                // call sites, and the return type only lets callers write throw sneakyThrow(e) so
                // the compiler sees the path end, since the method never returns.
                throw (T) thrown;
            }
        }
    }

    /**
     * Helpers shared by Stub and Proxy that fix the wire layout: an int presence flag before each
     * object and an int count, -1 for null, before each list.
     */
    class _Parcel {
        private static <T> T readTypedObject(
                Parcel parcel, Parcelable.Creator<T> c) {
            // Any nonzero flag counts as present, though writeTypedObject only ever writes 1.
            if (0 != parcel.readInt()) {
                return c.createFromParcel(parcel);
            } else {
                return null;
            }
        }

        private static <T extends Parcelable> void writeTypedObject(
                Parcel parcel, T value, int parcelableFlags) {
            if (value != null) {
                parcel.writeInt(1);
                // The flag must come before the body so the reader knows whether to call the
                // creator; a null value is a single 0 int with no body.
                value.writeToParcel(parcel, parcelableFlags);
            } else {
                parcel.writeInt(0);
            }
        }

        private static <T extends Parcelable> void writeTypedList(
                Parcel parcel, List<T> list, int parcelableFlags) {
            if (list == null) {
                // -1 marks a null list, kept distinct from 0, which means an empty list.
                parcel.writeInt(-1);
                return;
            }
            final int n = list.size();
            parcel.writeInt(n);
            for (int i = 0; i < n; i++) {
                // Each element gets its own presence flag, so a list holding a and then null is
                // written as 2, 1, the fields of a, and 0.
                writeTypedObject(parcel, list.get(i), parcelableFlags);
            }
        }
    }
}
