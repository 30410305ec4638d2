/*
 * Accumulates geometry paths as lists of commands with string arguments; commands always go to
 * currentPath.
 */
package com.lanrobex.chart;

import java.util.Vector;

/**
* Path as declared in a geometry element.
*/

public final class PathList {

    public static final class PathCommand {

        public int type;
        public String[] args;

    }

    public static final class Path {

        Vector<PathCommand> commands = new Vector<PathCommand>();

    }

    public Path currentPath;
    public Vector<Path> paths = new Vector<Path>();
    public int width;
    public int height;

    public final void addCommand(int type, String[] args) {
        PathCommand cmd = new PathCommand();
        cmd.type = type;
        cmd.args = args;
        // currentPath must be set before this call, otherwise a NullPointerException is thrown.
        currentPath.commands.add(cmd);
    }

}
