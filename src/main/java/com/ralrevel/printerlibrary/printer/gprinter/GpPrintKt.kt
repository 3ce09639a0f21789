package com.ralrevel.printerlibrary.printer.gprinter
