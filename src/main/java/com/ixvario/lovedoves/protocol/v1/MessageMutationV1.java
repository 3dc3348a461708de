package com.ixvario.lovedoves.protocol.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MessageMutationV1 extends GeneratedMessageLite<MessageMutationV1, MessageMutationV1.Builder> implements MessageMutationV1OrBuilder {
    private static final MessageMutationV1 DEFAULT_INSTANCE;
    private static volatile Parser<MessageMutationV1> PARSER;

    public static final int ACTION_FIELD_NUMBER = 2;
    public static final int TARGET_EVENT_ID_FIELD_NUMBER = 1;
    public static final int TEXT_FIELD_NUMBER = 3;

    public enum Action implements Internal.EnumLite {
        ACTION_UNSPECIFIED(0),
        EDIT(1),
        PIN(2),
        UNPIN(3),
        UNRECOGNIZED(-1);

        public static final int ACTION_UNSPECIFIED_VALUE = 0;
        public static final int EDIT_VALUE = 1;
        public static final int PIN_VALUE = 2;
        public static final int UNPIN_VALUE = 3;

        private final int value;

        private Action(int value) {
            this.value = value;
        }

        @Deprecated
        public static Action valueOf(int value) {
            return forNumber(value);
        }

        public static Action forNumber(int value) {
            if (value == 0) {
                return ACTION_UNSPECIFIED;
            }
            if (value == 1) {
                return EDIT;
            }
            if (value == 2) {
                return PIN;
            }
            if (value != 3) {
                return null;
            }
            return UNPIN;
        }

        public static Internal.EnumLiteMap<Action> internalGetValueMap() {
            return internalValueMap;
        }

        public static final class ActionVerifier implements Internal.EnumVerifier {

            static final Internal.EnumVerifier INSTANCE = new ActionVerifier();

            private ActionVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return Action.forNumber(number) != null;
            }
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return ActionVerifier.INSTANCE;
        }

        private static final Internal.EnumLiteMap<Action> internalValueMap = new Internal.EnumLiteMap<Action>() {
            @Override
            public Action findValueByNumber(int number) {
                return Action.forNumber(number);
            }
        };

        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                return Internal.throwCannotGetNumberOfUnrecognized();
            }
            return value;
        }

    }

    private int action_ = 0;
    private String targetEventId_ = "";
    private String text_ = "";

    private MessageMutationV1() {
    }

    public static void resetAction(MessageMutationV1 message) {
        message.clearAction();
    }

    private void clearAction() {
        action_ = 0;
    }

    public static void resetTargetEventId(MessageMutationV1 message) {
        message.clearTargetEventId();
    }

    private void clearTargetEventId() {
        targetEventId_ = getDefaultInstance().getTargetEventId();
    }

    public static void resetText(MessageMutationV1 message) {
        message.clearText();
    }

    private void clearText() {
        text_ = getDefaultInstance().getText();
    }

    public static void applyAction(MessageMutationV1 message, Action value) {
        message.setAction(value);
    }

    private void setAction(Action value) {
        action_ = value.getNumber();
    }

    public static void applyActionValue(MessageMutationV1 message, int value) {
        message.setActionValue(value);
    }

    private void setActionValue(int value) {
        action_ = value;
    }

    public static void applyTargetEventId(MessageMutationV1 message, String value) {
        message.setTargetEventId(value);
    }

    private void setTargetEventId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        targetEventId_ = value;
    }

    public static void applyTargetEventIdBytes(MessageMutationV1 message, ByteString value) {
        message.setTargetEventIdBytes(value);
    }

    private void setTargetEventIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        targetEventId_ = value.toStringUtf8();
    }

    public static void applyText(MessageMutationV1 message, String value) {
        message.setText(value);
    }

    private void setText(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        text_ = value;
    }

    public static void applyTextBytes(MessageMutationV1 message, ByteString value) {
        message.setTextBytes(value);
    }

    private void setTextBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        text_ = value.toStringUtf8();
    }

    @Override
    public Action getAction() {
        Action action = Action.forNumber(action_);
        return action == null ? Action.UNRECOGNIZED : action;
    }

    @Override
    public int getActionValue() {
        return action_;
    }

    @Override
    public String getTargetEventId() {
        return targetEventId_;
    }

    @Override
    public ByteString getTargetEventIdBytes() {
        return ByteString.copyFromUtf8(targetEventId_);
    }

    @Override
    public String getText() {
        return text_;
    }

    @Override
    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(text_);
    }

    public static MessageMutationV1 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(MessageMutationV1 prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static MessageMutationV1 parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MessageMutationV1 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MessageMutationV1 parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MessageMutationV1 parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MessageMutationV1 parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MessageMutationV1 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MessageMutationV1 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MessageMutationV1 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MessageMutationV1 parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MessageMutationV1 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MessageMutationV1 parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MessageMutationV1 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<MessageMutationV1, Builder> implements MessageMutationV1OrBuilder {
        private Builder() {
            super(MessageMutationV1.defaultInstance());
        }

        @Override
        public Action getAction() {
            return instance.getAction();
        }

        public Builder setAction(Action value) {
            copyOnWrite();
            MessageMutationV1.applyAction(instance, value);
            return this;
        }

        public Builder clearAction() {
            copyOnWrite();
            MessageMutationV1.resetAction(instance);
            return this;
        }

        @Override
        public int getActionValue() {
            return instance.getActionValue();
        }

        public Builder setActionValue(int value) {
            copyOnWrite();
            MessageMutationV1.applyActionValue(instance, value);
            return this;
        }

        @Override
        public String getTargetEventId() {
            return instance.getTargetEventId();
        }

        @Override
        public ByteString getTargetEventIdBytes() {
            return instance.getTargetEventIdBytes();
        }

        public Builder setTargetEventId(String value) {
            copyOnWrite();
            MessageMutationV1.applyTargetEventId(instance, value);
            return this;
        }

        public Builder setTargetEventIdBytes(ByteString value) {
            copyOnWrite();
            MessageMutationV1.applyTargetEventIdBytes(instance, value);
            return this;
        }

        public Builder clearTargetEventId() {
            copyOnWrite();
            MessageMutationV1.resetTargetEventId(instance);
            return this;
        }

        @Override
        public String getText() {
            return instance.getText();
        }

        @Override
        public ByteString getTextBytes() {
            return instance.getTextBytes();
        }

        public Builder setText(String value) {
            copyOnWrite();
            MessageMutationV1.applyText(instance, value);
            return this;
        }

        public Builder setTextBytes(ByteString value) {
            copyOnWrite();
            MessageMutationV1.applyTextBytes(instance, value);
            return this;
        }

        public Builder clearText() {
            copyOnWrite();
            MessageMutationV1.resetText(instance);
            return this;
        }

        public Builder(int ignored) {
            this();
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MessageMutationV1();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Encoded field layout for the lite runtime, paired with the field names in declaration order
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001Ȉ\u0002\f\u0003Ȉ", new Object[]{"targetEventId_", "action_", "text_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MessageMutationV1> parser = PARSER;
                if (parser == null) {
                    synchronized (MessageMutationV1.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
        }
        throw null;
    }

    static {
        MessageMutationV1 defaultInstance = new MessageMutationV1();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MessageMutationV1.class, defaultInstance);
    }

    public static MessageMutationV1 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<MessageMutationV1> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
