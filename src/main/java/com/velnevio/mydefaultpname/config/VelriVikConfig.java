package com.velnevio.mydefaultpname.config;

/**
 * The lead retrieval settings of an event, read from ConfigInfo's velriVikJSON: instructions,
 * scanner labels and the licence settings.
 */
public class VelriVikConfig {
    private Details details;
    private Labels labels;
    private LicenseSettings licenseSettings;
    private ScannerOptions scannerOptions;
    private UiProps uiProps;

    public static class ScannerOptions {
        private String customScanMessage;

        public String getCustomScanMessage() {
            return customScanMessage;
        }
    }

    public static class Details {
        private String instructionsText;

        public String getInstructionsText() {
            return instructionsText;
        }
    }

    public static class Labels {
        private String title;
        private String message;
        private String buttonText;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getButtonText() {
            return buttonText;
        }
    }

    public static class LicenseSettings {
        private int licenseCount;

        public int licenseCount() {
            return licenseCount;
        }
    }

    /** Action-tag chip colours, each an "R, G, B" string. */
    public static class UiProps {
        private String productBackground;
        private String productText;
        private String actionBackground;
        private String actionText;
        private String qualifierBackground;
        private String qualifierText;

        public String getProductBackground() {
            return productBackground;
        }

        public String getProductText() {
            return productText;
        }

        public String getActionBackground() {
            return actionBackground;
        }

        public String getActionText() {
            return actionText;
        }

        public String getQualifierBackground() {
            return qualifierBackground;
        }

        public String getQualifierText() {
            return qualifierText;
        }
    }

    public UiProps getUiProps() {
        return uiProps;
    }

    public Details getDetails() {
        return details;
    }

    public Labels getLabels() {
        return labels;
    }

    public ScannerOptions getScannerOptions() {
        return scannerOptions;
    }

    public LicenseSettings licenseSettings() {
        return licenseSettings;
    }
}
