package com.brisatix.rennevel.ui.setting.sound.dialet.domain.model;

import java.util.List;

/**
 * The broadcast rules (assets config/audio-rule.json, or the config API): the sound files to
 * download, and per product flag the rule with the files it plays.
 */
public class AudioConfig {
    private List<FileInfo> files;
    private List<Rule> rules;

    public List<FileInfo> getFiles() {
        return files;
    }

    public List<Rule> getRules() {
        return rules;
    }

    public static class FileInfo {
        private String fileKey;
        private String fileLocalKey;
        private String fileUrl;

        public String getFileKey() {
            return fileKey;
        }

        public String getFileLocalKey() {
            return fileLocalKey;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }

    public static class Rule {
        private List<String> productFlag;
        private List<FileInfo> files;

        public List<String> getProductFlag() {
            return productFlag;
        }

        public List<FileInfo> getFiles() {
            return files;
        }
    }
}
