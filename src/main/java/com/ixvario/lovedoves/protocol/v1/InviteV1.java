package com.ixvario.lovedoves.protocol.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class InviteV1 extends GeneratedMessageLite<InviteV1, InviteV1.Builder> implements InviteV1OrBuilder {
    private static final InviteV1 DEFAULT_INSTANCE;
    public static final int DISPLAY_NAME_FIELD_NUMBER = 5;
    public static final int EXPIRES_AT_EPOCH_MS_FIELD_NUMBER = 3;
    public static final int INVITE_DELIVERY_CAPABILITY_FIELD_NUMBER = 13;
    public static final int INVITE_DELIVERY_ID_FIELD_NUMBER = 11;
    public static final int INVITE_DELIVERY_SECRET_FIELD_NUMBER = 12;
    public static final int INVITE_ID_FIELD_NUMBER = 2;
    public static final int MAILBOX_FIELD_NUMBER = 7;
    public static final int NONCE_FIELD_NUMBER = 4;
    private static volatile Parser<InviteV1> PARSER = null;
    public static final int PRE_KEY_BUNDLE_FIELD_NUMBER = 6;
    public static final int RECOVERY_FIELD_NUMBER = 14;
    public static final int RELAY_ENROLLMENT_CAPABILITY_FIELD_NUMBER = 10;
    public static final int RENDEZVOUS_CAPABILITY_FIELD_NUMBER = 9;
    public static final int RENDEZVOUS_SECRET_FIELD_NUMBER = 8;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int bitField0_;
    private long expiresAtEpochMs_;
    private MailboxWriteV1 mailbox_;
    private PublicPreKeyBundleV1 preKeyBundle_;
    private boolean recovery_;
    private int version_;
    private String inviteId_ = "";
    private ByteString nonce_;
    private String displayName_;
    private ByteString rendezvousSecret_;
    private ByteString rendezvousCapability_;
    private ByteString relayEnrollmentCapability_;
    private String inviteDeliveryId_;
    private ByteString inviteDeliverySecret_;
    private ByteString inviteDeliveryCapability_;

    private InviteV1() {
        ByteString empty = ByteString.EMPTY;
        nonce_ = empty;
        displayName_ = "";
        rendezvousSecret_ = empty;
        rendezvousCapability_ = empty;
        relayEnrollmentCapability_ = empty;
        inviteDeliveryId_ = "";
        inviteDeliverySecret_ = empty;
        inviteDeliveryCapability_ = empty;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<InviteV1, Builder> implements InviteV1OrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(InviteV1.DEFAULT_INSTANCE);
        }

        @Override
        public int getVersion() {
            return ((InviteV1) this.instance).getVersion();
        }

        public Builder setVersion(int value) {
            copyOnWrite();
            ((InviteV1) this.instance).setVersion(value);
            return this;
        }

        public Builder clearVersion() {
            copyOnWrite();
            ((InviteV1) this.instance).clearVersion();
            return this;
        }

        @Override
        public String getInviteId() {
            return ((InviteV1) this.instance).getInviteId();
        }

        @Override
        public ByteString getInviteIdBytes() {
            return ((InviteV1) this.instance).getInviteIdBytes();
        }

        public Builder setInviteId(String value) {
            copyOnWrite();
            ((InviteV1) this.instance).setInviteId(value);
            return this;
        }

        public Builder clearInviteId() {
            copyOnWrite();
            ((InviteV1) this.instance).clearInviteId();
            return this;
        }

        public Builder setInviteIdBytes(ByteString value) {
            copyOnWrite();
            ((InviteV1) this.instance).setInviteIdBytes(value);
            return this;
        }

        @Override
        public long getExpiresAtEpochMs() {
            return ((InviteV1) this.instance).getExpiresAtEpochMs();
        }

        public Builder setExpiresAtEpochMs(long value) {
            copyOnWrite();
            ((InviteV1) this.instance).setExpiresAtEpochMs(value);
            return this;
        }

        public Builder clearExpiresAtEpochMs() {
            copyOnWrite();
            ((InviteV1) this.instance).clearExpiresAtEpochMs();
            return this;
        }

        @Override
        public ByteString getNonce() {
            return ((InviteV1) this.instance).getNonce();
        }

        public Builder setNonce(ByteString value) {
            copyOnWrite();
            ((InviteV1) this.instance).setNonce(value);
            return this;
        }

        public Builder clearNonce() {
            copyOnWrite();
            ((InviteV1) this.instance).clearNonce();
            return this;
        }

        @Override
        public String getDisplayName() {
            return ((InviteV1) this.instance).getDisplayName();
        }

        @Override
        public ByteString getDisplayNameBytes() {
            return ((InviteV1) this.instance).getDisplayNameBytes();
        }

        public Builder setDisplayName(String value) {
            copyOnWrite();
            ((InviteV1) this.instance).setDisplayName(value);
            return this;
        }

        public Builder clearDisplayName() {
            copyOnWrite();
            ((InviteV1) this.instance).clearDisplayName();
            return this;
        }

        public Builder setDisplayNameBytes(ByteString value) {
            copyOnWrite();
            ((InviteV1) this.instance).setDisplayNameBytes(value);
            return this;
        }

        @Override
        public boolean hasPreKeyBundle() {
            return ((InviteV1) this.instance).hasPreKeyBundle();
        }

        @Override
        public PublicPreKeyBundleV1 getPreKeyBundle() {
            return ((InviteV1) this.instance).getPreKeyBundle();
        }

        public Builder setPreKeyBundle(PublicPreKeyBundleV1 value) {
            copyOnWrite();
            ((InviteV1) this.instance).setPreKeyBundle(value);
            return this;
        }

        public Builder setPreKeyBundle(com.ixvario.lovedoves.protocol.v1.PublicPreKeyBundleV1.Builder builderForValue) {
            copyOnWrite();
            ((InviteV1) this.instance).setPreKeyBundle((PublicPreKeyBundleV1) builderForValue.build());
            return this;
        }

        public Builder mergePreKeyBundle(PublicPreKeyBundleV1 value) {
            copyOnWrite();
            ((InviteV1) this.instance).mergePreKeyBundle(value);
            return this;
        }

        public Builder clearPreKeyBundle() {
            copyOnWrite();
            ((InviteV1) this.instance).clearPreKeyBundle();
            return this;
        }

        @Override
        public boolean hasMailbox() {
            return ((InviteV1) this.instance).hasMailbox();
        }

        @Override
        public MailboxWriteV1 getMailbox() {
            return ((InviteV1) this.instance).getMailbox();
        }

        public Builder setMailbox(MailboxWriteV1 value) {
            copyOnWrite();
            ((InviteV1) this.instance).setMailbox(value);
            return this;
        }

        public Builder setMailbox(com.ixvario.lovedoves.protocol.v1.MailboxWriteV1.Builder builderForValue) {
            copyOnWrite();
            ((InviteV1) this.instance).setMailbox((MailboxWriteV1) builderForValue.build());
            return this;
        }

        public Builder mergeMailbox(MailboxWriteV1 value) {
            copyOnWrite();
            ((InviteV1) this.instance).mergeMailbox(value);
            return this;
        }

        public Builder clearMailbox() {
            copyOnWrite();
            ((InviteV1) this.instance).clearMailbox();
            return this;
        }

        @Override
        public com.google.protobuf.ByteString getRendezvousSecret() {
            return ((InviteV1) this.instance).getRendezvousSecret();
        }

        public Builder setRendezvousSecret(com.google.protobuf.ByteString value) {
            copyOnWrite();
            ((InviteV1) this.instance).setRendezvousSecret(value);
            return this;
        }

        public Builder clearRendezvousSecret() {
            copyOnWrite();
            ((InviteV1) this.instance).clearRendezvousSecret();
            return this;
        }

        @Override
        public com.google.protobuf.ByteString getRendezvousCapability() {
            return ((InviteV1) this.instance).getRendezvousCapability();
        }

        public Builder setRendezvousCapability(com.google.protobuf.ByteString value) {
            copyOnWrite();
            ((InviteV1) this.instance).setRendezvousCapability(value);
            return this;
        }

        public Builder clearRendezvousCapability() {
            copyOnWrite();
            ((InviteV1) this.instance).clearRendezvousCapability();
            return this;
        }

        @Override
        public com.google.protobuf.ByteString getRelayEnrollmentCapability() {
            return ((InviteV1) this.instance).getRelayEnrollmentCapability();
        }

        public Builder setRelayEnrollmentCapability(com.google.protobuf.ByteString value) {
            copyOnWrite();
            ((InviteV1) this.instance).setRelayEnrollmentCapability(value);
            return this;
        }

        public Builder clearRelayEnrollmentCapability() {
            copyOnWrite();
            ((InviteV1) this.instance).clearRelayEnrollmentCapability();
            return this;
        }

        @Override
        public String getInviteDeliveryId() {
            return ((InviteV1) this.instance).getInviteDeliveryId();
        }

        @Override
        public ByteString getInviteDeliveryIdBytes() {
            return ((InviteV1) this.instance).getInviteDeliveryIdBytes();
        }

        public Builder setInviteDeliveryId(String value) {
            copyOnWrite();
            ((InviteV1) this.instance).setInviteDeliveryId(value);
            return this;
        }

        public Builder clearInviteDeliveryId() {
            copyOnWrite();
            ((InviteV1) this.instance).clearInviteDeliveryId();
            return this;
        }

        public Builder setInviteDeliveryIdBytes(ByteString value) {
            copyOnWrite();
            ((InviteV1) this.instance).setInviteDeliveryIdBytes(value);
            return this;
        }

        @Override
        public com.google.protobuf.ByteString getInviteDeliverySecret() {
            return ((InviteV1) this.instance).getInviteDeliverySecret();
        }

        public Builder setInviteDeliverySecret(com.google.protobuf.ByteString value) {
            copyOnWrite();
            ((InviteV1) this.instance).setInviteDeliverySecret(value);
            return this;
        }

        public Builder clearInviteDeliverySecret() {
            copyOnWrite();
            ((InviteV1) this.instance).clearInviteDeliverySecret();
            return this;
        }

        @Override
        public com.google.protobuf.ByteString getInviteDeliveryCapability() {
            return ((InviteV1) this.instance).getInviteDeliveryCapability();
        }

        public Builder setInviteDeliveryCapability(com.google.protobuf.ByteString value) {
            copyOnWrite();
            ((InviteV1) this.instance).setInviteDeliveryCapability(value);
            return this;
        }

        public Builder clearInviteDeliveryCapability() {
            copyOnWrite();
            ((InviteV1) this.instance).clearInviteDeliveryCapability();
            return this;
        }

        @Override
        public boolean getRecovery() {
            return ((InviteV1) this.instance).getRecovery();
        }

        public Builder setRecovery(boolean value) {
            copyOnWrite();
            ((InviteV1) this.instance).setRecovery(value);
            return this;
        }

        public Builder clearRecovery() {
            copyOnWrite();
            ((InviteV1) this.instance).clearRecovery();
            return this;
        }
    }

    static {
        InviteV1 defaultInstance = new InviteV1();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(InviteV1.class, defaultInstance);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(InviteV1 prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static InviteV1 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<InviteV1> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static InviteV1 parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static InviteV1 parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }

    public static InviteV1 parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static InviteV1 parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
    }

    public static InviteV1 parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static InviteV1 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static InviteV1 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static InviteV1 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static InviteV1 parseFrom(InputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static InviteV1 parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }

    public static InviteV1 parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static InviteV1 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private void clearVersion() {
        this.version_ = 0;
    }

    private void setVersion(int value) {
        this.version_ = value;
    }

    @Override
    public int getVersion() {
        return this.version_;
    }

    @Override
    public String getInviteId() {
        return this.inviteId_;
    }

    @Override
    public ByteString getInviteIdBytes() {
        return ByteString.copyFromUtf8(this.inviteId_);
    }

    private void clearInviteId() {
        this.inviteId_ = getDefaultInstance().getInviteId();
    }

    private void setInviteId(String value) {
        value.getClass();
        this.inviteId_ = value;
    }

    private void setInviteIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.inviteId_ = value.toStringUtf8();
    }

    @Override
    public long getExpiresAtEpochMs() {
        return this.expiresAtEpochMs_;
    }

    private void clearExpiresAtEpochMs() {
        this.expiresAtEpochMs_ = 0;
    }

    private void setExpiresAtEpochMs(long value) {
        this.expiresAtEpochMs_ = value;
    }

    @Override
    public ByteString getNonce() {
        return this.nonce_;
    }

    private void clearNonce() {
        this.nonce_ = getDefaultInstance().getNonce();
    }

    private void setNonce(ByteString value) {
        value.getClass();
        this.nonce_ = value;
    }

    @Override
    public String getDisplayName() {
        return this.displayName_;
    }

    @Override
    public ByteString getDisplayNameBytes() {
        return ByteString.copyFromUtf8(this.displayName_);
    }

    private void clearDisplayName() {
        this.displayName_ = getDefaultInstance().getDisplayName();
    }

    private void setDisplayName(String value) {
        value.getClass();
        this.displayName_ = value;
    }

    private void setDisplayNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.displayName_ = value.toStringUtf8();
    }

    @Override
    public boolean hasPreKeyBundle() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public PublicPreKeyBundleV1 getPreKeyBundle() {
        PublicPreKeyBundleV1 publicPreKeyBundleV1 = this.preKeyBundle_;
        return publicPreKeyBundleV1 == null ? PublicPreKeyBundleV1.getDefaultInstance() : publicPreKeyBundleV1;
    }

    private void setPreKeyBundle(PublicPreKeyBundleV1 value) {
        value.getClass();
        this.preKeyBundle_ = value;
        this.bitField0_ |= 1;
    }

    private void mergePreKeyBundle(PublicPreKeyBundleV1 value) {
        value.getClass();
        PublicPreKeyBundleV1 publicPreKeyBundleV1 = this.preKeyBundle_;
        if (publicPreKeyBundleV1 == null || publicPreKeyBundleV1 == PublicPreKeyBundleV1.getDefaultInstance()) {
            this.preKeyBundle_ = value;
        } else {
            this.preKeyBundle_ = PublicPreKeyBundleV1.newBuilder(this.preKeyBundle_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void clearPreKeyBundle() {
        this.preKeyBundle_ = null;
        this.bitField0_ &= -2;
    }

    @Override
    public boolean hasMailbox() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override
    public MailboxWriteV1 getMailbox() {
        MailboxWriteV1 mailboxWriteV1 = this.mailbox_;
        return mailboxWriteV1 == null ? MailboxWriteV1.getDefaultInstance() : mailboxWriteV1;
    }

    private void setMailbox(MailboxWriteV1 value) {
        value.getClass();
        this.mailbox_ = value;
        this.bitField0_ |= 2;
    }

    private void mergeMailbox(MailboxWriteV1 value) {
        value.getClass();
        MailboxWriteV1 mailboxWriteV1 = this.mailbox_;
        if (mailboxWriteV1 == null || mailboxWriteV1 == MailboxWriteV1.getDefaultInstance()) {
            this.mailbox_ = value;
        } else {
            this.mailbox_ = MailboxWriteV1.newBuilder(this.mailbox_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 2;
    }

    private void clearMailbox() {
        this.mailbox_ = null;
        this.bitField0_ &= -3;
    }

    @Override
    public com.google.protobuf.ByteString getRendezvousSecret() {
        return this.rendezvousSecret_;
    }

    private void setRendezvousSecret(com.google.protobuf.ByteString value) {
        value.getClass();
        this.rendezvousSecret_ = value;
    }

    private void clearRendezvousSecret() {
        this.rendezvousSecret_ = getDefaultInstance().getRendezvousSecret();
    }

    @Override
    public com.google.protobuf.ByteString getRendezvousCapability() {
        return this.rendezvousCapability_;
    }

    private void setRendezvousCapability(com.google.protobuf.ByteString value) {
        value.getClass();
        this.rendezvousCapability_ = value;
    }

    private void clearRendezvousCapability() {
        this.rendezvousCapability_ = getDefaultInstance().getRendezvousCapability();
    }

    @Override
    public com.google.protobuf.ByteString getRelayEnrollmentCapability() {
        return this.relayEnrollmentCapability_;
    }

    private void setRelayEnrollmentCapability(com.google.protobuf.ByteString value) {
        value.getClass();
        this.relayEnrollmentCapability_ = value;
    }

    private void clearRelayEnrollmentCapability() {
        this.relayEnrollmentCapability_ = getDefaultInstance().getRelayEnrollmentCapability();
    }

    @Override
    public String getInviteDeliveryId() {
        return this.inviteDeliveryId_;
    }

    @Override
    public ByteString getInviteDeliveryIdBytes() {
        return ByteString.copyFromUtf8(this.inviteDeliveryId_);
    }

    private void clearInviteDeliveryId() {
        this.inviteDeliveryId_ = getDefaultInstance().getInviteDeliveryId();
    }

    private void setInviteDeliveryId(String value) {
        value.getClass();
        this.inviteDeliveryId_ = value;
    }

    private void setInviteDeliveryIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.inviteDeliveryId_ = value.toStringUtf8();
    }

    @Override
    public com.google.protobuf.ByteString getInviteDeliverySecret() {
        return this.inviteDeliverySecret_;
    }

    private void setInviteDeliverySecret(com.google.protobuf.ByteString value) {
        value.getClass();
        this.inviteDeliverySecret_ = value;
    }

    private void clearInviteDeliverySecret() {
        this.inviteDeliverySecret_ = getDefaultInstance().getInviteDeliverySecret();
    }

    @Override
    public com.google.protobuf.ByteString getInviteDeliveryCapability() {
        return this.inviteDeliveryCapability_;
    }

    private void setInviteDeliveryCapability(com.google.protobuf.ByteString value) {
        value.getClass();
        this.inviteDeliveryCapability_ = value;
    }

    private void clearInviteDeliveryCapability() {
        this.inviteDeliveryCapability_ = getDefaultInstance().getInviteDeliveryCapability();
    }

    @Override
    public boolean getRecovery() {
        return this.recovery_;
    }

    private void setRecovery(boolean value) {
        this.recovery_ = value;
    }

    private void clearRecovery() {
        this.recovery_ = false;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new InviteV1();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000e\u0000\u0001\u0001\u000e\u000e\u0000\u0000\u0000\u0001\u000b\u0002Ȉ\u0003\u0002\u0004\n\u0005Ȉ\u0006ဉ\u0000\u0007ဉ\u0001\b\n\t\n\n\n\u000bȈ\f\n\r\n\u000e\u0007", new Object[]{"bitField0_", "version_", "inviteId_", "expiresAtEpochMs_", "nonce_", "displayName_", "preKeyBundle_", "mailbox_", "rendezvousSecret_", "rendezvousCapability_", "relayEnrollmentCapability_", "inviteDeliveryId_", "inviteDeliverySecret_", "inviteDeliveryCapability_", "recovery_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<InviteV1> parser = PARSER;
                Parser<InviteV1> parser2;
                if (parser != null) {
                    return parser;
                }
                synchronized (InviteV1.class) {
                    parser2 = PARSER;
                    if (parser2 == null) {
                        parser2 = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser2;
                    }
                }
                return parser2;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            default:
                throw null;
        }
    }
}
