/*
 * Serializes PAOS output models to text by compiling five Mustache templates once, in the
 * constructor, from classpath resources. Each write call then fills one of them with its model's
 * value map. An IOException while reading a template is rethrown unchecked, so a bad resource
 * stops construction.
 */
package de.zalvenex.eid.paos.serializer;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

import de.zalvenex.com.samskivert.mustache.Mustache;
import de.zalvenex.com.samskivert.mustache.Template;
import de.zalvenex.eid.paos.models.output.EAC1OutputType;
import de.zalvenex.eid.paos.models.output.EAC2OutputType;
import de.zalvenex.eid.paos.models.output.ResultResponse;
import de.zalvenex.eid.paos.models.output.StartPAOS;
import de.zalvenex.eid.paos.models.output.TransmitResponse;

import app.strings.StringTable;

/**
 * Provides methods for serializing PAOS output models with Mustache templates.
 */
public class PAOSWriter {

    /**
     * Set once in the constructor and only read afterwards; each write method renders exactly one
     * of these.
     */
    private final Template startPAOSTemplate;
    private final Template eac1OutputTypeTemplate;
    private final Template eac2OutputTypeTemplate;
    private final Template errorResultTemplate;
    private final Template transmitResponseTemplate;

    public PAOSWriter() {
        ResourceTemplateLoader templateLoader = new ResourceTemplateLoader();
        // This template's resource name is looked up in the string table, while the other four are
        // given literally.
        this.startPAOSTemplate = compileTemplate(templateLoader, StringTable.get(2739));
        this.eac1OutputTypeTemplate = compileTemplate(templateLoader, "EAC1OutputType");
        this.eac2OutputTypeTemplate = compileTemplate(templateLoader, "EAC2OutputType");
        this.errorResultTemplate = compileTemplate(templateLoader, "DIDAuthenticateError");
        this.transmitResponseTemplate = compileTemplate(templateLoader, "TransmitResponse");
    }

    private static Template compileTemplate(ResourceTemplateLoader templateLoader, String name) {
        // Try-with-resources closes the resource reader once compilation has consumed it.
        try (Reader reader = templateLoader.getTemplate(name)) {
            // The same loader is given to the compiler so that partials named inside a template
            // resolve from the same resource folder.
            return Mustache.compiler().withLoader(templateLoader).compile(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String writeStartPAOS(StartPAOS startPAOS) {
        return this.startPAOSTemplate.execute(startPAOS.getValueMap());
    }

    public String writeEAC1OutputType(EAC1OutputType eac1InputType) {
        return this.eac1OutputTypeTemplate.execute(eac1InputType.getValueMap());
    }

    public String writeEAC2OutputType(EAC2OutputType eac2OutputType) {
        return this.eac2OutputTypeTemplate.execute(eac2OutputType.getValueMap());
    }

    public String writeErrorResult(ResultResponse result) {
        // Result responses are always rendered with the DIDAuthenticateError template.
        return this.errorResultTemplate.execute(result.getValueMap());
    }

    public String writeTransmitResponse(TransmitResponse transmitResponse) {
        return this.transmitResponseTemplate.execute(transmitResponse.getValueMap());
    }
}
