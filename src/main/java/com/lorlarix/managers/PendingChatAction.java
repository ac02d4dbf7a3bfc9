/*
 * Immutable holder for a sanction chosen by a staff member, kept by the chat input manager until
 * that staff member types a reason and then read once to carry it out. It holds the target's UUID
 * and name plus the duration in three forms: a label for messages, a command argument and a
 * millisecond value.
 */
package com.lorlarix.managers;

import java.util.UUID;

/** Action en attente d'une saisie au tchat de la part d'un staff (raison). */
public class PendingChatAction {

    public enum Type { WARN, MUTE, BAN_TEMP, BAN_PERM, KICK }

    private final Type type;
    private final UUID target;
    private final String targetName;
    private final String durationLabel;
    private final String durationCmdArg;
    private final long durationMillis;

    public PendingChatAction(Type type, UUID target, String targetName,
                             String durationLabel, String durationCmdArg, long durationMillis) {
        this.type = type;
        this.target = target;
        this.targetName = targetName;
        this.durationLabel = durationLabel;
        this.durationCmdArg = durationCmdArg;
        this.durationMillis = durationMillis;
    }

    public Type getType() {
        return type;
    }

    public UUID getTarget() {
        return target;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getDurationLabel() {
        return durationLabel;
    }

    public String getDurationCmdArg() {
        return durationCmdArg;
    }

    public long getDurationMillis() {
        return durationMillis;
    }
}
