package com.ads.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ads.core.HandlerRegistry;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApiHandlerRegistryTest {
    @Test
    public void pluginRegistryAnswersItsAction() {
        // the four actions share the hidden key "": the last one holds it and answers once it has taken the property event
        HandlerRegistry registry = new SdkAdapter().createHandlerRegistry();
        List<Object> answers = new ArrayList<>();

        assertTrue(registry.dispatch("game", "", Collections.singletonMap("", "7"), -1, (error, result) -> answers.add(result)));
        assertEquals(Collections.singletonList(""), answers);
    }
}
