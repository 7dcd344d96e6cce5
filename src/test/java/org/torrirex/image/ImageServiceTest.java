/*
 * Tests the image service of the shared application, which serves images by name from the active
 * image group and renders them at their own size or at sizes given in parameters. A renderer with
 * id frame is registered once before all tests; it draws a one-pixel rectangle around the edges in
 * the hex color taken from its color parameter. The service and its cache are shared by all tests,
 * so the cache test clears it first and the HTTP test restores the day group when done.
 */
package org.torrirex.image;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.torrirex.TestApplication;
import org.torrirex.parameter.DefaultParameters;
import org.torrirex.web.DefaultURIManager;
import org.torrirex.web.WebService;

class ImageServiceTest {

    private static ImageService service;

    @BeforeAll
    static void start() {
        TestApplication.get();
        service = ImageService.getInstance();
        // Drawing from 0 to width minus 1 and height minus 1 keeps the rectangle on the outermost
        // pixels.
        service.registerRenderer(new ImageRenderer() {
            public String getId() { return "frame"; }
            public Dimension getPreferredSize(ImageRendererContext context) { return null; }
            public void render(ImageRendererContext context) {
                context.getGraphics().setColor(new Color(Integer.parseInt(context.getString("color"), 16)));
                context.getGraphics().drawRect(0, 0, context.getWidth() - 1, context.getHeight() - 1);
            }
        });
    }

    /**
     * Decodes the image bytes again and masks off the alpha byte, so pixels compare as plain
     * 0xRRGGBB values.
     */
    static int rgb(Image image, int x, int y) throws IOException {
        return ImageIO.read(image.getContentAsStream()).getRGB(x, y) & 0xFFFFFF;
    }

    @Test
    void rendersAtPreferredAndRequestedSizeWithRenderers() throws IOException {
        // logo.png in the default day group is 20 by 10 and PNG; its declared content length
        // equals the streamed byte count, and the corner and interior pixels are sampled
        // separately.
        assertEquals("day", service.getActiveImageGroup().getId());
        Image image = service.getImage("logo.png");
        assertEquals(20, image.getWidth());
        assertEquals(10, image.getHeight());
        assertEquals("image/png", image.getContentType());
        assertEquals(image.getContentLength(), image.getContentAsStream().readAllBytes().length);
        assertEquals(20, image.getIcon().getIconWidth());
        assertEquals(0x0000FF, rgb(image, 0, 0));
        assertEquals(0xFF0000, rgb(image, 5, 5));

        DefaultParameters parameters = new DefaultParameters();
        // A size parameter of 8 gives a height of 8, and a name with no image gives null.
        parameters.set("size", "8");
        assertEquals(8, ((BufferedImage) service.getImage("logo.png", parameters).getImage()).getHeight());
        assertNull(service.getImage("missing.png"));
    }

    @Test
    void lazyImagesRenderOnFirstReadAndAreCached() {
        // Cleared first, since earlier tests may have cached this image with the same parameters.
        ImageCache cache = service.getImageServiceCache();
        cache.clearCache();
        DefaultParameters parameters = new DefaultParameters();
        parameters.set("width", "30");
        // The lazy image is not cached until it is read: asking its width renders it at the
        // requested 30 and caches it, and getImage with equal parameters returns that same object
        // until clearCache forces a new render.
        Image lazy = service.getLazyImage("logo.png", parameters);
        ImageMetadata metadata = service.getImageMetadata("logo.png");
        assertFalse(cache.isCached(metadata, parameters));
        assertEquals(30, lazy.getWidth());
        assertTrue(cache.isCached(metadata, parameters));
        assertSame(lazy.getImage(), service.getImage("logo.png", parameters).getImage());
        cache.clearCache();
        assertNotSame(lazy.getImage(), service.getImage("logo.png", parameters).getImage());
    }

    @Test
    void activeGroupAndHttp() throws IOException {
        // The night group gives the same logo.png a different interior pixel; the finally block
        // switches back so later tests still see day.
        service.setActiveImageGroup("night");
        try {
            assertEquals(0x000000, rgb(service.getImage("logo.png"), 5, 5));
            // The image URI for size 12 is resolved against the image servlet URL, and the HTTP
            // response is a PNG 12 pixels wide.
            URL url = new URL(WebService.getInstance().getWebServer().getServletURL(DefaultURIManager.IMAGE_PATH),
                    WebService.getInstance().getURIManager().getImageURI("logo.png", 12));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            assertEquals("image/png", connection.getContentType());
            assertEquals(12, ImageIO.read(connection.getInputStream()).getWidth());
        } finally {
            service.setActiveImageGroup("day");
        }
    }
}
