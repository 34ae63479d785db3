package com.google.mlkit.vision.text;

import android.graphics.Rect;

import java.util.List;

/**
 * Stand-in for ML Kit's recognised text (not served by the registry): blocks of lines of elements,
 * each with its text and box.
 */
public class Text {

    private final List<TextBlock> textBlocks;

    public Text(List<TextBlock> textBlocks) {
        this.textBlocks = textBlocks;
    }

    /**
     * Only the blocks are kept. ML Kit's Text also gives the whole recognised string through
     * getText(), which this stub does not have.
     */
    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static class Element {
        private final String text;
        private final Rect boundingBox;

        public Element(String text, Rect boundingBox) {
            this.text = text;
            this.boundingBox = boundingBox;
        }

        public String getText() {
            return text;
        }

        public Rect getBoundingBox() {
            return boundingBox;
        }
    }

    public static class Line extends Element {
        private final List<Element> elements;

        public Line(String text, Rect boundingBox, List<Element> elements) {
            super(text, boundingBox);
            this.elements = elements;
        }

        public List<Element> getElements() {
            return elements;
        }
    }

    public static class TextBlock extends Element {
        private final List<Line> lines;

        public TextBlock(String text, Rect boundingBox, List<Line> lines) {
            super(text, boundingBox);
            this.lines = lines;
        }

        public List<Line> getLines() {
            return lines;
        }
    }
}
