package de.zalvenex.eid.paos.serializer;

import de.zalvenex.com.samskivert.mustache.Mustache;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import app.strings.StringTable;

class ResourceTemplateLoader implements Mustache.TemplateLoader {

    /**
     * Classpath resource path pattern of a template, filled in with the template name.
     */
    private static final String FORMAT = "/de/zalvenex/templates/%s.mustache";

    @Override
    public Reader getTemplate(String name) {
        // If the resource is missing, getResourceAsStream returns null, so the InputStreamReader
        // constructor throws NullPointerException. Templates are read as UTF-8.
        return new InputStreamReader(getClass().getResourceAsStream(String.format(StringTable.get(16838), name)), StandardCharsets.UTF_8);
    }
}
