/*
 * Builds two lookup tables when the class loads, one for MessageMutationV1.Action and one for
 * ConversationEventV1.PayloadCase. Each turns an enum constant's ordinal into a small case number,
 * so a switch over those enums can switch on the int instead.
 */
package app.pairing;

import com.ixvario.lovedoves.protocol.v1.ConversationEventV1;
import com.ixvario.lovedoves.protocol.v1.MessageMutationV1;

public abstract class PayloadSwitchMaps {
    public static final int[] $SwitchMap$com$ixvario$lovedoves$protocol$v1$MessageMutationV1$Action;
    public static final int[] $SwitchMap$com$ixvario$lovedoves$protocol$v1$ConversationEventV1$PayloadCase;

    static {
        // The table is sized by the enum's runtime constant count. Any ordinal not assigned below
        // stays 0, which falls to a switch's default branch, so an action other than EDIT, PIN or
        // UNPIN maps to 0.
        int[] iArr = new int[MessageMutationV1.Action.values().length];
        // If the enum loaded at runtime lacks a constant, reading it throws NoSuchFieldError, and
        // catching it skips just that entry while keeping the rest of the table.
        try {
            iArr[MessageMutationV1.Action.EDIT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[MessageMutationV1.Action.PIN.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[MessageMutationV1.Action.UNPIN.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$ixvario$lovedoves$protocol$v1$MessageMutationV1$Action = iArr;
        // Numbering restarts at 1 for the second table. For example, PHOTO's slot holds 2 and
        // DEVICE_REVOCATION's holds 11, whatever their ordinals are.
        int[] iArr2 = new int[ConversationEventV1.PayloadCase.values().length];
        try {
            iArr2[ConversationEventV1.PayloadCase.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr2[ConversationEventV1.PayloadCase.PHOTO.ordinal()] = 2;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr2[ConversationEventV1.PayloadCase.VIDEO.ordinal()] = 3;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr2[ConversationEventV1.PayloadCase.VOICE.ordinal()] = 4;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr2[ConversationEventV1.PayloadCase.MESSAGE_MUTATION.ordinal()] = 5;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr2[ConversationEventV1.PayloadCase.DELIVERY_RECEIPT.ordinal()] = 6;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr2[ConversationEventV1.PayloadCase.READ_RECEIPT.ordinal()] = 7;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            iArr2[ConversationEventV1.PayloadCase.PAIR_CONFIRMATION.ordinal()] = 8;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            iArr2[ConversationEventV1.PayloadCase.RECOVERY_MANIFEST.ordinal()] = 9;
        } catch (NoSuchFieldError unused12) {
        }
        try {
            iArr2[ConversationEventV1.PayloadCase.RECOVERY_BATCH.ordinal()] = 10;
        } catch (NoSuchFieldError unused13) {
        }
        try {
            iArr2[ConversationEventV1.PayloadCase.DEVICE_REVOCATION.ordinal()] = 11;
        } catch (NoSuchFieldError unused14) {
        }
        $SwitchMap$com$ixvario$lovedoves$protocol$v1$ConversationEventV1$PayloadCase = iArr2;
    }
}
