/*
 * Checks how IridiumColorAPI turns & codes and hex tags into § colour sequences, and how it strips
 * them again.
 */
package dev.eldetro.go.ndev.colorapi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class IridiumColorAPITest {
    @Test
    void processTurnsCodesSolidAndGradientTagsIntoChatColours() {
        assertEquals("§aGo§r!", IridiumColorAPI.process("&aGo&r!"));
        assertEquals("§x§f§f§0§0§0§0red", IridiumColorAPI.process("<SOLID:FF0000>red"));
        // Over three characters each channel steps 00, 80, FF, and &l is repeated after every
        // colour because a new colour code cancels bold.
        assertEquals("§x§0§0§0§0§0§0§la§x§8§0§8§0§8§0§lb§x§f§f§f§f§f§f§lc!",
                IridiumColorAPI.process("<GRADIENT:000000>&labc</GRADIENT:FFFFFF>!"));
    }

    @Test
    void stripColorFormattingRemovesTagsAndCodesButKeepsResets() {
        assertEquals("Go ok&r", IridiumColorAPI.stripColorFormatting("<GRADIENT:FFE609>&lGo</GRADIENT:FF3CBD> §aok&r"));
        assertEquals("plain", IridiumColorAPI.stripColorFormatting("<SOLID:82ff54>plain"));
    }
}
